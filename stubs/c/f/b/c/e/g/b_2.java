// Stand-in for Play Billing's minified log and bundle helper c.f.b.c.e.g.b.
package c.f.b.c.e.g;

import android.os.Bundle;
import android.util.Log;

public class b_2 {
    /** The response code in a service answer; 6 (error) when there is no answer. */
    public static int a(Bundle bundle, String tag) {
        return bundle == null ? 6 : bundle.getInt("RESPONSE_CODE", 0);
    }

    public static String e(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }

    public static void c(String tag, String message) {
        Log.v(tag, message);
    }

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }
}
