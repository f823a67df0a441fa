// Stand-in for Play Billing's minified client c.b.a.a.d, the client the app builds: BillingClientImpl.
package c.b.a.a;

import android.content.Context;

import com.android.billingclient.api.BillingClientImpl;

public class d_2 extends BillingClientImpl {
    public d_2(boolean enablePendingPurchases, Context context, h listener) {
        super(enablePendingPurchases, context, listener);
    }
}
