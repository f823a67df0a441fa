// Stand-in for the Tasks API's minified Task c.f.b.c.h.h: complete when made, so continuations run at once.
package c.f.b.c.h;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class h<TResult> {
    private final TResult result;
    private final Exception exception;

    public h(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** Whether the task succeeded. */
    public boolean l() {
        return exception == null;
    }

    public TResult getResult() {
        if (exception != null) {
            // Throws IllegalStateException, where the Tasks API throws RuntimeExecutionException.
            throw new IllegalStateException(exception);
        }
        return result;
    }

    /** Continues with the task the continuation gives, whether this one succeeded or not. */
    public <R> h<R> f(Executor executor, a_2<TResult, h<R>> continuation) {
        // Runs at once on the calling thread and ignores the executor; the Tasks API runs
        // continuations on it.
        try {
            return continuation.a(this);
        } catch (Exception e) {
            return new h<>(null, e);
        }
    }

    /** Continues only on success; a failure passes on as it is. */
    public <R> h<R> m(a_2<TResult, R> continuation) {
        if (exception != null) {
            return new h<>(null, exception);
        }
        try {
            return new h<>(continuation.a(this), null);
        } catch (Exception e) {
            return new h<>(null, e);
        }
    }

    /**
     * The executor is ignored here too.
     */
    public <R> h<R> d(Executor executor, a_2<TResult, R> continuation) {
        return m(continuation);
    }

    public h<TResult> b(Activity activity, c_2<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this));
        return this;
    }
}
