// Stand-in for Play Billing's BillingClientImpl: a local client with no store behind it, so it answers "unpaid".
package com.android.billingclient.api;

import android.content.Context;
import android.os.ResultReceiver;

import c.b.a.a.e_2;
import c.b.a.a.g;
import c.b.a.a.h;
import c.b.a.a.t;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class BillingClientImpl extends c.b.a.a.c_2 {
    /** Purchases the store knows of: only tests add to it, through recordPurchase. */
    public static final List<Purchase> purchases = new ArrayList<>();

    public final String b = "stand-in";
    public final Broadcast d;
    public boolean h, i, j, k, n;
    public ResultReceiver p;
    private boolean ready;

    /**
     * The context is unused: no connection to the Play Store service is made.
     */
    public BillingClientImpl(boolean enablePendingPurchases, Context context, h listener) {
        n = enablePendingPurchases;
        d = new Broadcast(listener);
    }

    /** For tests only: records a finished purchase of the given SKU. */
    public static void recordPurchase(String sku) {
        Map<String, Object> json = new HashMap<>();
        json.put("productId", sku);
        json.put("purchaseToken", "token-" + sku);
        json.put("purchaseState", 0);
        json.put("acknowledged", true);
        purchases.add(new Purchase(new org.json.JSONObject(json)));
    }

    public boolean isReady() {
        return ready;
    }

    public boolean b() {
        return ready;
    }

    /** Connects at once: all features are there, only nothing can be bought. */
    public void c(e_2 listener) {
        ready = h = i = j = k = true;
        listener.a(t.k);
    }

    /** Hands a result with no purchase to the purchases listener. */
    public void d(g result) {
        d.b.a.g(result, null);
    }

    /** Runs a request; there is no service to wait for, so it runs at once and never times out. */
    public <T> Future<T> e(Callable<T> request, long timeoutMillis, Runnable onTimeout) {
        FutureTask<T> future = new FutureTask<>(request);
        future.run();
        return future;
    }

    public BillingResult g() {
        return ready ? t.k : t.l;
    }

    @Override
    public Purchase.PurchasesResult a(String skuType) {
        // Ignores the SKU type: every recorded purchase is returned for inapp and subs alike,
        // where Play Billing answers per type.
        return new Purchase.PurchasesResult(new ArrayList<>(purchases));
    }

    @Override
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return a(skuType);
    }

    public static class Broadcast {
        public final Receiver b;

        Broadcast(h listener) {
            b = new Receiver(listener);
        }
    }

    public static class Receiver {
        public final h a;

        Receiver(h listener) {
            a = listener;
        }
    }
}
