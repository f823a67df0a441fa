// Stand-in for Play Billing's BillingClient: the public face of the billing client (see BillingClientImpl).
package com.android.billingclient.api;

public abstract class BillingClient {
    public interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public interface BillingResponseCode {
        int OK = 0;
    }

    public abstract Purchase.PurchasesResult queryPurchases(String skuType);
}
