// Stand-in for Play Core's minified Task c.f.b.e.a.g.r: its listeners (b), told once it is complete (c).
package c.f.b.e.a.g;

import java.util.ArrayList;
import java.util.List;

public class r<T> {
    public final Listeners b = new Listeners();
    private boolean complete;
    private T result;

    /** Whether the task succeeded: tasks here only ever complete with a result. */
    public boolean e() {
        return complete;
    }

    public T d() {
        return result;
    }

    /** Tells the waiting listeners, once the task is complete. */
    public void c() {
        if (complete) {
            b.tell();
        }
    }

    void complete(T value) {
        result = value;
        complete = true;
        c();
    }

    public class Listeners {
        private final List<g<T>> waiting = new ArrayList<>();

        public void a(g<T> listener) {
            waiting.add(listener);
        }

        void tell() {
            for (g<T> listener : waiting) {
                listener.a(r.this);
            }
            waiting.clear();
        }
    }
}
