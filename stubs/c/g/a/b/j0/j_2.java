// Stand-in for ExoPlayer 2.9.6 (not served), under the R8 name PlayerFragment uses: AudioFocusManager; a_4 (audio attributes) stays null, so audio focus is never requested.
package c.g.a.b.j0;

public final class j_2 {
    public Object a_4;
    public int d;

    public void a(boolean forceAbandon) {
        d = 0;
    }
}
