// Stand-in for ExoPlayer 2.9.6 (not served), under the R8 name PlayerFragment uses: DefaultExtractorsFactory.
package c.g.a.b.m0;

public final class e_2 { }
