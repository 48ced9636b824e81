// Stand-in for ExoPlayer 2.9.6 (not served), under the R8 name PlayerFragment uses: SimpleExoPlayer. It renders nothing: it keeps play-when-ready,
// volume and the media source, and its ExoPlayerImpl (c_4) prepares the source by opening its URL.
package c.g.a.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import java.util.Collections;
import java.util.List;

public final class g0 {
    public final l_2 c_4;
    public final Handler d;
    public final c.g.a.b.t0.e_2 l;
    public final c.g.a.b.i0.a m;
    public final c.g.a.b.j0.j_2 n = new c.g.a.b.j0.j_2();
    public Surface o;
    public boolean p;
    public c.g.a.b.p0.q w;
    public List<Object> x = Collections.emptyList();
    public float volume = 1f;

    public g0(Context context, i_2 renderersFactory, c.g.a.b.r0.c_2 trackSelector, g_2 loadControl,
              Object drmSessionManager, c.g.a.b.t0.e_2 bandwidthMeter,
              c.g.a.b.i0.a.a_2 analyticsCollectorFactory, Looper looper) {
        this.d = new Handler(looper);
        this.l = bandwidthMeter;
        this.m = analyticsCollectorFactory.a();
        this.c_4 = new l_2(looper);
    }

    /** addListener */
    public void i(z.a listener) {
        c_4.listeners.add(listener);
    }

    /** verifyApplicationThread */
    public void N() {
        if (Looper.myLooper() != c_4.e.getLooper()) {
            Log.w("SimpleExoPlayer", "Player is accessed on the wrong thread.");
        }
    }

    /** setPlayWhenReady */
    public void e(boolean playWhenReady) {
        c_4.playWhenReady = playWhenReady;
    }

    /** getPlayWhenReady */
    public boolean p() {
        return c_4.playWhenReady;
    }

    /** updatePlayWhenReady: command -1 is "do not play" (audio focus lost). */
    public void M(boolean playWhenReady, int playerCommand) {
        c_4.playWhenReady = playWhenReady && playerCommand != -1;
    }

    /** setVolume */
    public void L(float volume) {
        this.volume = volume;
    }

    /** removeSurfaceCallbacks: the stand-in draws to no surface, so none were added. */
    public void b() { }
}
