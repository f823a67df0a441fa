// Stand-in for Play in-app review's minified review service c.f.b.e.a.e.h: no store service, so requests run at once.
package c.f.b.e.a.e;

import android.content.Context;
import android.util.Log;

public class h {
    public static final Logger a = new Logger();

    public final Context context;
    public final String c_4;
    public final Requests b = new Requests();

    public h(Context context) {
        this.context = context;
        c_4 = context.getPackageName();
    }

    public static class Logger {
        public void a(int priority, String format, Object... args) {
            Log.println(priority, "ReviewService", String.format(format, args));
        }
    }

    public static class Requests {
        public void b(Runnable request) {
            // Runs the request at once, with no Play Store service to bind first.
            request.run();
        }
    }
}
