// Stand-in for ExoPlayer 2.9.6 (not served), under the R8 name PlayerFragment uses: AnalyticsCollector, its Factory (a.a_2) and the media periods it tracks.
package c.g.a.b.i0;

import c.g.a.b.p0.q;

import java.util.ArrayList;
import java.util.List;

public final class a {
    public final c_2 e = new c_2();

    public void I(int windowIndex, q.a mediaPeriodId) {
        for (b info : e.a) {
            if (info.c == windowIndex && info.a == mediaPeriodId) {
                e.a.remove(info);
                return;
            }
        }
    }

    public static final class a_2 {
        public a a() {
            return new a();
        }
    }

    public static final class b {
        public final q.a a;
        public final int c;

        public b(q.a mediaPeriodId, int windowIndex) {
            this.a = mediaPeriodId;
            this.c = windowIndex;
        }
    }

    public static final class c_2 {
        public final List<b> a = new ArrayList<>();
    }
}
