package cn.evlevio.ctsi.util;

public class UtilTools {
    /**
     * The number that the text holds, or 0 where it holds none.
     */
    public static long toLong(String str) {
        // Null, a non-number and a value out of range all give 0, so a real 0 cannot be told apart
        // from them.
        try {
            return Long.parseLong(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * As toLong. For example, "3000000000" exceeds int and gives 0.
     */
    public static int toInt(String str) {
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
