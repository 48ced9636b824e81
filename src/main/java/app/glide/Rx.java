package app.glide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;

import kotlin.text.StringsKt;

/**
 * Static helpers for views, collections and strings.
 */
public final class Rx {

    /** Inflates a row layout for a ViewHolder, not attached to the parent. */
    public static View inflate(ViewGroup parent, int layout) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }

    /** mask is the unused default-argument mask of the Kotlin call. */
    public static String replace(String s, String oldValue, String newValue, boolean ignoreCase, int mask) {
        return StringsKt.replace(s, oldValue, newValue, ignoreCase);
    }

    public static boolean endsWith(String s, String suffix, boolean ignoreCase, int mask) {
        return StringsKt.endsWith(s, suffix, ignoreCase);
    }

    /** The text after the first delimiter, or the whole string when there is none. */
    public static String substringAfter(String s, String delimiter) {
        return StringsKt.substringAfter(s, delimiter, s);
    }

    /** The text before the first delimiter, or the whole string when there is none. */
    public static String substringBefore(String s, String delimiter) {
        return StringsKt.substringBefore(s, delimiter, s);
    }

    /** The text before the last delimiter, or the whole string when there is none. */
    public static String substringBeforeLast(String s, String delimiter) {
        return StringsKt.substringBeforeLast(s, delimiter, s);
    }
}
