package cn.evlevio.ctsi.util;

public class StringUtil {
    /**
     * True for null, an empty string or one of only whitespace.
     */
    public static boolean isBlank(String str) {
        return (str == null) || (str.trim().length() == 0);
    }

    /**
     * Null gives true here, never a NullPointerException.
     */
    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }
}
