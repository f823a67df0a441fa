// Stand-in for Play Billing's BillingClientStateListener, the public form of c.b.a.a.e_2.
package com.android.billingclient.api;

import c.b.a.a.e_2;
import c.b.a.a.g;

public interface BillingClientStateListener extends e_2 {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();

    @Override
    default void a(g billingResult) {
        onBillingSetupFinished((BillingResult) billingResult);
    }

    @Override
    default void b() {
        onBillingServiceDisconnected();
    }
}
