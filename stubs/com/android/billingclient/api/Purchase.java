// Stand-in for Play Billing's Purchase: the purchase's JSON (c).
package com.android.billingclient.api;

import org.json.JSONObject;

import java.util.List;

public class Purchase {
    public final JSONObject c;

    public Purchase(JSONObject json) {
        c = json;
    }

    /** A raw state of 4 is pending, any other is purchased. */
    public int getPurchaseState() {
        return c.optInt("purchaseState", 1) != 4 ? PurchaseState.PURCHASED : PurchaseState.PENDING;
    }

    public interface PurchaseState {
        int PURCHASED = 1;
        int PENDING = 2;
    }

    public static class PurchasesResult {
        public final List<Purchase> a;

        public PurchasesResult(List<Purchase> purchases) {
            a = purchases;
        }

        public List<Purchase> getPurchasesList() {
            return a;
        }
    }
}
