package app;

import com.obviza.fastplayback.R;

public final class ResourceIds {

    /**
     * Three fixed attribute identifiers, kept in this order.
     */
    public static final int[] themeAttrs = {
            R.attr.aboutIcon,
            R.attr.aboutSubtitle,
            R.attr.aboutTitle};
}
