// Stand-in for Play Billing's BillingFlowParams: plain fields the launcher fills in.
package com.android.billingclient.api;

import java.util.ArrayList;

public class BillingFlowParams {
    public String a, b, c, d;
    public int e;
    public ArrayList<SkuDetails> f;
    public boolean g;

    public BillingFlowParams(Object unused) {
    }
}
