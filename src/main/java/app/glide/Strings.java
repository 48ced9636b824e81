package app.glide;

import kotlin.text.StringsKt;

/**
 * Kotlin's substring calls with their default: the whole string when the delimiter is missing.
 */
public final class Strings {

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
