// Stand-in for Firebase Remote Config's minified fetch handler c.f.d.p.l.k.
package c.f.d.p.l;

import java.util.concurrent.Executor;

public class k {
    public static final long a = 43200L;

    /**
     * Runs on the calling thread.
     */
    public final Executor e = Runnable::run;
    public final e_2 g;
    public final m i;

    public k(m metadata, e_2 fetched) {
        i = metadata;
        g = fetched;
    }
}
