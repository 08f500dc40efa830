/*
 * Stand-in for com.longtu.base.util.StringUtils, an outside utility library that no registry
 * serves: only the member this app calls.
 */
package com.longtu.base.util;

public class StringUtils {

    /** True for null or "", with no trimming. */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
