/*
 * Replaces null boxed values with defaults, an empty string or 0, so callers can use them
 * directly.
 */
package anda.travel.utils;

/**
 * Null-safe reads of boxed values.
 */
public final class TypeUtil {

    private TypeUtil() {
    }

    public static String getValue(String value) {
        return value == null ? "" : value;
    }

    public static int getValue(Integer value) {
        return value == null ? 0 : value;
    }
}
