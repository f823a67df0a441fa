// Stand-in for Play Billing's minified acknowledge timeout c.b.a.a.f0.
package c.b.a.a;

public class f0 implements Runnable {
    private final b_2 listener;

    public f0(b_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(t.m);
    }
}
