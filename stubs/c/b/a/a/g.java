// Stand-in for Play Billing's minified result c.b.a.a.g: a response code (a) and debug message (b); see BillingResult.
package c.b.a.a;

public abstract class g {
    public final int a;
    public final String b;

    protected g(int responseCode, String debugMessage) {
        a = responseCode;
        b = debugMessage;
    }
}
