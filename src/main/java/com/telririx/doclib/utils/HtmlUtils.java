/*
 * changeHtml only delegates to changeStr, and null yields an empty string.
 */
package com.telririx.doclib.utils;

/**
 * Makes text safe to place inside a single-quoted JavaScript string.
 */
public class HtmlUtils {

    public static String changeHtml(String html) {
        return changeStr(html);
    }

    public static String changeStr(String str) {
        if (str == null) {
            return "";
        }
        // Backslashes are escaped first; otherwise the ones added for quotes and line breaks would
        // be doubled.
        return str.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }
}
