// Stand-in for Play Billing's minified AcknowledgePurchaseResponseListener c.b.a.a.b.
package c.b.a.a;

public interface b_2 {
    void a(g billingResult);
}
