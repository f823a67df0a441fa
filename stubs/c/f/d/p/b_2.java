// Stand-in for Firebase Remote Config's minified continuation c.f.d.p.b: drops a successful fetch's result.
package c.f.d.p;

import c.f.b.c.h.h;
import c.f.d.p.l.f_2;

public class b_2 implements c.f.b.c.h.a_2<f_2, Void> {
    public static final b_2 a = new b_2();

    @Override
    public Void a(h<f_2> task) {
        return null;
    }
}
