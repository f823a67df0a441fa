// Stand-in for Play Core's minified TaskCompletionSource c.f.b.e.a.g.n: its task (a), completed by b.
package c.f.b.e.a.g;

public class n<T> {
    public final r<T> a = new r<>();

    public void b(T result) {
        a.complete(result);
    }
}
