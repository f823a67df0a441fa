// Stand-in for Play Billing's minified SKU details request c.b.a.a.x: details for each SKU asked.
package c.b.a.a;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class x implements Callable<Void> {
    private final String type;
    private final List<String> skus;
    private final SkuDetailsResponseListener listener;

    public x(BillingClientImpl client, String type, List<String> skus, Object unused, SkuDetailsResponseListener listener) {
        this.type = type;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() throws Exception {
        List<SkuDetails> details = new ArrayList<>();
        // Details carry only productId and type and always come with OK, whereas Play Billing
        // fetches them from the store.
        for (String sku : skus) {
            details.add(new SkuDetails(new JSONObject().put("productId", sku).put("type", type)));
        }
        listener.onSkuDetailsResponse(t.k, details);
        return null;
    }
}
