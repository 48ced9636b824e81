// Stand-in for ExoPlayer 2.9.6 (not served), under the R8 name PlayerFragment uses: the default bodies of Player.EventListener's methods, which do nothing.
package c.g.a.b;

public final class y {
    public static void a(z.a listener, boolean shuffleModeEnabled) { }

    public static void b(z.a listener, w playbackParameters) { }

    public static void c(z.a listener, j_2 error) { }

    public static void d(z.a listener, int repeatMode) { }

    public static void e(z.a listener, int reason) { }

    public static void f(z.a listener) { }

    public static void g(z.a listener, boolean isLoading) { }

    public static void h(z.a listener, h0 timeline, Object manifest, int reason) { }

    public static void i(z.a listener, c.g.a.b.p0.y trackGroups, c.g.a.b.r0.g_2 trackSelections) { }
}
