// Stand-in for ExoPlayer 2.9.6 (not served), under the R8 name PlayerFragment uses: ExoPlayerImpl: the listeners, the published PlaybackInfo (t)
// and the internal player (f) that prepares and releases on its own thread.
package c.g.a.b;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.Consumer;

public final class l_2 {
    public final Handler e;
    public final m_2 f;
    public final CopyOnWriteArraySet<z.a> listeners = new CopyOnWriteArraySet<>();
    public boolean playWhenReady;
    public v t = new v(h0.a_4, null, new c.g.a.b.p0.q.a(), 0L, 0L, 1, false, c.g.a.b.p0.y.e, null,
            new c.g.a.b.p0.q.a(), 0L, 0L, 0L);
    public Object s;
    public Object a_4;
    public Object b;
    public int u;
    public int v_2;
    public long w_2;
    public int o;
    public boolean n;
    public boolean p;

    public l_2(Looper looper) {
        this.e = new Handler(looper);
        this.f = new m_2(this);
    }

    /** updatePlaybackInfo */
    public void I(v playbackInfo, boolean positionDiscontinuity, int discontinuityReason,
                  int timelineChangeReason, boolean seekProcessed, boolean playWhenReadyChanged) {
        t = playbackInfo;
    }

    /** Hands an event to every listener, on the application thread. */
    void dispatch(Consumer<z.a> event) {
        e.post(() -> {
            for (z.a listener : listeners) {
                event.accept(listener);
            }
        });
    }
}
