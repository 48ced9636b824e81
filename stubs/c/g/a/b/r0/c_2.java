// Stand-in for ExoPlayer 2.9.6 (not served), under the R8 name PlayerFragment uses: DefaultTrackSelector.
package c.g.a.b.r0;

public final class c_2 { }
