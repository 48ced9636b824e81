// Stand-in for ExoPlayer 2.9.6 (not served), under the R8 name PlayerFragment uses: ExtractorMediaSource: the URI to play and how to open it.
package c.g.a.b.p0;

import android.net.Uri;
import android.os.Handler;

public final class o_2 implements q {
    public final Uri uri;
    public final c.g.a.b.t0.m_2 dataSourceFactory;
    public c.g.a.b.i0.a eventListener;

    public o_2(Uri uri, c.g.a.b.t0.m_2 dataSourceFactory, c.g.a.b.m0.e_2 extractorsFactory,
               c.g.a.b.t0.n_2 loadErrorHandlingPolicy, String customCacheKey,
               int continueLoadingCheckIntervalBytes, Object tag, Object unused) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public void d(c.g.a.b.i0.a eventListener) {
        if (this.eventListener == eventListener) {
            this.eventListener = null;
        }
    }

    @Override
    public void g(Handler handler, c.g.a.b.i0.a eventListener) {
        this.eventListener = eventListener;
    }
}
