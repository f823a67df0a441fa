// Stand-in for Play Billing's minified buy-intent request c.b.a.a.l: the stand-in store has nothing to sell.
package c.b.a.a;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public class l implements Callable<Bundle> {
    private final SkuDetails sku;

    /**
     * Only the SKU is kept, whereas Play Billing passes the other arguments to the store.
     */
    public l(BillingClientImpl client, int apiVersion, SkuDetails sku, String type, BillingFlowParams params, Bundle extraParams) {
        this.sku = sku;
    }

    /** The store's answer to any buy intent request: billing unavailable (3), no intent. */
    static Bundle a(SkuDetails sku) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 3);
        answer.putString("DEBUG_MESSAGE", "No store here to buy " + sku.getSku() + " from.");
        return answer;
    }

    @Override
    public Bundle call() {
        return a(sku);
    }
}
