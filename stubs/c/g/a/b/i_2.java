// Stand-in for ExoPlayer 2.9.6 (not served), under the R8 name PlayerFragment uses: DefaultRenderersFactory; the stand-in renders nothing.
package c.g.a.b;

import android.content.Context;

public final class i_2 {
    public i_2(Context context) { }
}
