// Stand-in for ExoPlayer 2.9.6 (not served), under the R8 name PlayerFragment uses: PlaybackParameters.
package c.g.a.b;

public final class w {
    public final float speed;
    public final float pitch;
    public final boolean skipSilence;

    public w(float speed, float pitch, boolean skipSilence) {
        this.speed = speed;
        this.pitch = pitch;
        this.skipSilence = skipSilence;
    }
}
