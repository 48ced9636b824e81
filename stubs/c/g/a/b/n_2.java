// Stand-in for ExoPlayer 2.9.6 (not served), under the R8 name PlayerFragment uses: ExoPlayerLibraryInfo: the registered modules.
package c.g.a.b;

import java.util.HashSet;

public final class n_2 {
    public static final HashSet<String> a = new HashSet<>();
    public static String b = "goog.exo.core";

    static {
        a.add(b);
    }
}
