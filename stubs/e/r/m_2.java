// Stand-in under an R8 name: the shared bandwidth meter of ExoPlayer 2.9.6's ExoPlayerFactory (a_4),
// and the string join (q) PagePresenter builds its SQL with.
package e.r;

import java.util.ArrayList;
import java.util.List;

public final class m_2 {
    public static c.g.a.b.t0.e_2 a_4;

    public static String q(String separator, Object... parts) {
        List<String> strings = new ArrayList<>();
        for (Object part : parts) {
            strings.add(String.valueOf(part));
        }
        return String.join(separator, strings);
    }
}
