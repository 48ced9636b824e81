// Stand-in for ExoPlayer 2.9.6 (not served), under the R8 name PlayerFragment uses: DefaultLoadErrorHandlingPolicy.
package c.g.a.b.t0;

public final class n_2 { }
