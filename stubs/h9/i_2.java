package h9;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stand-in for Kotlin's shrunk null checks: each hands on to kotlin-stdlib's Intrinsics.
 */
public final class i_2 {
    public static void b(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void e(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
