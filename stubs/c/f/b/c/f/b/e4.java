// Stand-in for the Tasks API's minified helper c.f.b.c.f.b.e4: e makes a task finished with a result.
package c.f.b.c.f.b;

import c.f.b.c.h.h;

public class e4 {
    public static <T> h<T> e(T result) {
        return new h<>(result, null);
    }
}
