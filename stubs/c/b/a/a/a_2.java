// Stand-in for Play Billing's minified AcknowledgePurchaseParams c.b.a.a.a: the purchase token (a).
package c.b.a.a;

public class a_2 {
    public String a;

    public a_2(Object unused) {
    }
}
