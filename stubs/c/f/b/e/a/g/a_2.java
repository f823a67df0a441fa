// Stand-in for Play Core's minified OnCompleteListener c.f.b.e.a.g.a.
package c.f.b.e.a.g;

public interface a_2<T> {
    void a(r<T> task);
}
