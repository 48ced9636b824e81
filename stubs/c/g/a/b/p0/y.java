// Stand-in for ExoPlayer 2.9.6 (not served), under the R8 name PlayerFragment uses: TrackGroupArray; e is the empty one.
package c.g.a.b.p0;

public final class y {
    public static final y e = new y();
}
