// Stand-in for the Tasks API's minified OnCompleteListener c.f.b.c.h.c.
package c.f.b.c.h;

public interface c_2<T> {
    void a(h<T> task);
}
