// Stand-in under an R8 name: the shared bandwidth meter of ExoPlayer 2.9.6's ExoPlayerFactory (a_4).
package e.r;

public final class m_2 {
    public static c.g.a.b.t0.e_2 a_4;
}
