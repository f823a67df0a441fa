// Stand-in for Play Billing's minified SKU details timeout c.b.a.a.z.
package c.b.a.a;

import com.android.billingclient.api.SkuDetailsResponseListener;

public class z implements Runnable {
    private final SkuDetailsResponseListener listener;

    public z(SkuDetailsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSkuDetailsResponse(t.m, null);
    }
}
