// Stand-in for ExoPlayer 2.9.6 (not served), under the R8 name PlayerFragment uses: DefaultLoadControl.
package c.g.a.b;

public final class g_2 { }
