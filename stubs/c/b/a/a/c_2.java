// Stand-in for Play Billing's minified client type c.b.a.a.c: a BillingClient with the minified purchase query.
package c.b.a.a;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

public abstract class c_2 extends BillingClient {
    public abstract Purchase.PurchasesResult a(String skuType);
}
