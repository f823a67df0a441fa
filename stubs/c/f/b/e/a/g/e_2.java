// Stand-in for Play Core's minified executors c.f.b.e.a.g.e: a runs on the main thread.
package c.f.b.e.a.g;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class e_2 {
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
}
