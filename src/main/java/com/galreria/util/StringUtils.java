/*
 * Treats null, empty and whitespace-only strings as empty; isNotEmpty negates that.
 */
package com.galreria.util;

public final class StringUtils {
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }
}
