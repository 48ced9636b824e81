package app;

import com.obviza.fastplayback.R;

public final class ResourceIds {

    /**
     * ItemAbout's attributes, kept in this order: icon, subtitle, title.
     */
    public static final int[] itemAboutAttrs = {
            R.attr.aboutIcon,
            R.attr.aboutSubtitle,
            R.attr.aboutTitle};
}
