// Stand-in for ExoPlayer 2.9.6 (not served), under the R8 name PlayerFragment uses: BandwidthMeter.
package c.g.a.b.t0;

public interface e_2 {
    void d(c.g.a.b.i0.a eventListener);
}
