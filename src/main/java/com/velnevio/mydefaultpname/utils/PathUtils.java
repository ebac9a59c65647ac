package com.velnevio.mydefaultpname.utils;

public final class PathUtils {

    /**
     * Strip a trailing slash if the string is not null or empty.
     * @param s string
     * @return the string without a trailing slash if necessary
     */
    public static String stripTrailingSlash(String s) {
        // Null and empty strings are returned unchanged. Only one slash is removed, so "a//"
        // becomes "a/".
        return TextChecks.isNotEmptyText(s) && s.endsWith("/") ? s.substring(0, s.length() - 1) : s;
    }

    /**
     * Ensure the string begins with a slash.
     * @param s string
     * @return string with a leading slash
     */
    public static String ensureLeadingSlash(String s) {
        // Null and empty strings are returned as is, not turned into "/".
        return TextChecks.isNotEmptyText(s) && !s.startsWith("/") ? "/" + s : s;
    }
}
