// Stand-in for ExoPlayer 2.9.6 (not served), under the R8 name PlayerFragment uses: ExoPlaybackException, the error reported to the listeners.
package c.g.a.b;

public final class j_2 extends Exception {
    public j_2(Throwable cause) {
        super(cause);
    }
}
