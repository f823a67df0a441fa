// Stand-in for AdMob's minified AdRequest c.f.b.c.a.d and its builder: carries the request parcel (a).
package c.f.b.c.a;

import c.f.b.c.e.a.ni2;

public class d_2 {
    public final ni2 a = new ni2();

    public static class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}
