// Stand-in for Play services' Preconditions.
package com.google.android.gms.common.internal;

public class I_2 {
    public static String e(String s) {
        if (s == null || s.isEmpty()) throw new IllegalArgumentException("Given String is empty or null");
        return s;
    }

    public static <T> T i(T o) {
        if (o == null) throw new NullPointerException("null reference");
        return o;
    }

    public static void a(String message, boolean condition) {
        if (!condition) throw new IllegalArgumentException(message);
    }
}
