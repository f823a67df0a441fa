// Stand-in for Play Billing's minified acknowledge request c.b.a.a.b0: marks the recorded purchase acknowledged.
package c.b.a.a;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;

import java.util.concurrent.Callable;

public class b0 implements Callable<Void> {
    private final a_2 params;
    private final b_2 listener;

    public b0(BillingClientImpl client, a_2 params, b_2 listener) {
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() throws Exception {
        for (Purchase purchase : BillingClientImpl.purchases) {
            if (params.a.equals(purchase.c.optString("purchaseToken"))) {
                // Acknowledges only the locally held purchases and always answers OK, whereas Play
                // Billing asks the Play Store.
                purchase.c.put("acknowledged", true);
            }
        }
        listener.a(t.k);
        return null;
    }
}
