package app.util;

import android.util.Log;

/**
 * Debug log and string helpers.
 */
public class Log2 {

    public static void log(String prefix, String message, String className) {
        Log.d(className, prefix + message);
    }

    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
