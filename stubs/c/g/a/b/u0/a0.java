// Stand-in for ExoPlayer 2.9.6 (not served), under the R8 name PlayerFragment uses: Util: a is the SDK level, e the device description.
package c.g.a.b.u0;

import android.os.Build;

public final class a0 {
    public static final int a = Build.VERSION.SDK_INT;
    public static final String e = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + a;
}
