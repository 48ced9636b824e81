// Stand-in for ExoPlayer 2.9.6 (not served), under the R8 name PlayerFragment uses: Player, with its EventListener as z.a.
package c.g.a.b;

import c.g.a.b.p0.y;
import c.g.a.b.r0.g_2;

public interface z {
    interface a {
        void c();

        void f(boolean shuffleModeEnabled);

        void h(int repeatMode);

        void l(y trackGroups, g_2 trackSelections);

        void o(boolean isLoading);

        void q(h0 timeline, Object manifest, int reason);

        void s(w playbackParameters);

        void t(int reason);

        void v(j_2 error);

        void e(boolean playWhenReady, int playbackState);
    }
}
