// Stand-in for AdMob's minified AdListener c.f.b.c.a.b: f loaded, c(int) failed to load, b closed.
package c.f.b.c.a;

public abstract class b_2 {
    public void b() {
    }

    public void c(int errorCode) {
    }

    public void f() {
    }
}
