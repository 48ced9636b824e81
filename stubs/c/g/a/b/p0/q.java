// Stand-in for ExoPlayer 2.9.6 (not served), under the R8 name PlayerFragment uses: MediaSource, with its MediaPeriodId as q.a.
package c.g.a.b.p0;

import android.os.Handler;

public interface q {
    void d(c.g.a.b.i0.a eventListener);

    void g(Handler handler, c.g.a.b.i0.a eventListener);

    class a { }
}
