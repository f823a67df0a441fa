// Stand-in for Play Core's minified listener entry c.f.b.e.a.g.g: tells a listener through an executor.
package c.f.b.e.a.g;

import java.util.concurrent.Executor;

public class g<T> {
    private final Executor executor;
    private final a_2<T> listener;

    public g(Executor executor, a_2<T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    void a(r<T> task) {
        executor.execute(() -> listener.a(task));
    }
}
