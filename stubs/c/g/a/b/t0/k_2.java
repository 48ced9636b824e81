// Stand-in for ExoPlayer 2.9.6 (not served), under the R8 name PlayerFragment uses: DefaultBandwidthMeter and its Builder (k_2.b); the stand-in measures nothing, so it keeps no listeners.
package c.g.a.b.t0;

public final class k_2 implements e_2 {
    @Override
    public void d(c.g.a.b.i0.a eventListener) { }

    public static final class b {
        public k_2 a() {
            return new k_2();
        }
    }
}
