// Stand-in for Kotlin's minified null-check helper (kotlin.jvm.internal.Intrinsics under its R8 name); hands on to Intrinsics.
package j.o.c;

import kotlin.jvm.internal.Intrinsics;

public final class f_2 {
    public static void e(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void c(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void j(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
