// Stand-in for ExoPlayer 2.9.6 (not served), under the R8 name PlayerFragment uses: ExoPlayerImplInternal. Its handler (h) runs on a thread of its own:
// message 0 prepares a source by opening its URL, then reports buffering (2) and ready (3), or the error;
// message 4 sets the playback parameters; message 7 releases it (x) and wakes whoever waits on it.
package c.g.a.b;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import c.g.a.b.p0.o_2;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public final class m_2 implements Handler.Callback {
    public final HandlerWrapper h;
    public boolean x;
    public w playbackParameters = new w(1f, 1f, false);
    private final l_2 player;
    private final HandlerThread thread = new HandlerThread("ExoPlayerImplInternal:Handler");

    m_2(l_2 player) {
        this.player = player;
        thread.start();
        h = new HandlerWrapper(new Handler(thread.getLooper(), this));
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                prepare(msg.obj);
                return true;
            case 4:
                final w parameters = (w) msg.obj;
                playbackParameters = parameters;
                player.dispatch(listener -> listener.s(parameters));
                return true;
            case 7:
                synchronized (this) {
                    x = true;
                    notifyAll();
                }
                thread.quitSafely();
                return true;
            default:
                return false;
        }
    }

    private void prepare(Object mediaSource) {
        o_2 source = (o_2) mediaSource;
        try {
            URLConnection connection = new URL(source.uri.toString()).openConnection();
            connection.setConnectTimeout(source.dataSourceFactory.connectTimeoutMillis);
            connection.setReadTimeout(source.dataSourceFactory.readTimeoutMillis);
            connection.setRequestProperty("User-Agent", source.dataSourceFactory.userAgent);
            player.dispatch(listener -> listener.e(player.playWhenReady, 2));
            try (InputStream in = connection.getInputStream()) {
                in.read();
            } finally {
                if (connection instanceof HttpURLConnection) {
                    ((HttpURLConnection) connection).disconnect();
                }
            }
            player.dispatch(listener -> listener.e(player.playWhenReady, 3));
        } catch (final Exception e) {
            player.dispatch(listener -> listener.v(new j_2(e)));
        }
    }

    /** The internal handler: a its Handler, b(what, obj) a message for it, c(what) sends an empty one. */
    public static final class HandlerWrapper {
        public final Handler a;

        HandlerWrapper(Handler handler) {
            this.a = handler;
        }

        public Message b(int what, Object obj) {
            return a.obtainMessage(what, obj);
        }

        public boolean c(int what) {
            return a.sendEmptyMessage(what);
        }
    }
}
