// Stand-in for Play Billing's minified connection listener c.b.a.a.e: a set up, b disconnected.
package c.b.a.a;

public interface e_2 {
    void a(g billingResult);

    void b();
}
