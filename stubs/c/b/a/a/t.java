// Stand-in for Play Billing's minified table of results c.b.a.a.t.
package c.b.a.a;

import com.android.billingclient.api.BillingResult;

public class t {
    public static final BillingResult b = new BillingResult(-2, "Client does not support acknowledging purchases.");
    public static final BillingResult g_3 = new BillingResult(5, "Invalid SKU type.");
    public static final BillingResult h = new BillingResult(-2, "Client does not support extra params.");
    public static final BillingResult i = new BillingResult(5, "Invalid purchase token.");
    public static final BillingResult k = new BillingResult(0, "");
    public static final BillingResult l = new BillingResult(-1, "Service disconnected.");
    public static final BillingResult m = new BillingResult(-3, "Timeout communicating with service.");
    public static final BillingResult n = new BillingResult(-2, "Client does not support subscriptions.");
    public static final BillingResult o = new BillingResult(-2, "Client does not support subscription update.");
}
