// Stand-in for AdMob's minified load callback wrapper c.f.b.c.e.a.gh.
package c.f.b.c.e.a;

import c.f.b.c.a.x.c_2;

public class gh {
    public final c_2 a;

    public gh(c_2 callback) {
        a = callback;
    }
}
