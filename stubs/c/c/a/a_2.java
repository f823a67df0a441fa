// Replacement for the PIN lock screen library: the lock's configuration and its builder.
package c.c.a;

import android.content.Context;

import java.io.Serializable;

/**
 * Replacement for the PIN lock screen's configuration, made by its builder b_2: a shows the left
 * button, b title, c mode (0 create, 1 login), d code length, e confirm step, f confirm title.
 */
public class a_2 implements Serializable {
    public final boolean a;
    public final String b;
    public final int c;
    public final int d;
    public final boolean e;
    public final String f;

    public a_2(b_2 builder, Object unused) {
        a = builder.a;
        b = builder.b;
        c = builder.c;
        d = builder.d;
        e = builder.e;
        f = builder.f;
    }

    /** Builder of the configuration; the fields keep the values given. */
    public static class b_2 {
        public boolean a;
        public String b;
        public int c;
        public int d = 4;
        public boolean e;
        public String f;

        public b_2(Context context) {
        }
    }
}
