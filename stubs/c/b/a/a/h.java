// Stand-in for Play Billing's minified purchases listener c.b.a.a.h (PurchasesUpdatedListener).
package c.b.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface h {
    void g(g billingResult, List<Purchase> purchases);
}
