/*
 * Writes a debug line tagged with className, with the message appended to prefix.
 */
package app.util;

import android.util.Log;

/**
 * Debug log helper.
 */
public class Log2 {

    public static void log(String prefix, String message, String className) {
        Log.d(className, prefix + message);
    }
}
