// Stand-in for ExoPlayer 2.9.6 (not served), under the R8 name PlayerFragment uses: Timeline; a_4 is the empty timeline.
package c.g.a.b;

public class h0 {
    public static final h0 a_4 = new h0();
}
