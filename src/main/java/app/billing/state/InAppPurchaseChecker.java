/*
 * Once the billing connection is set up, checks whether any in-app purchase is in the PURCHASED
 * state. The answer goes both to AlbumState.hasInAppPurchases and to the "ipuser" preference that
 * AlbumState.isInAppUser reads.
 */
package app.billing.state;

import android.content.Context;

import app.util.Log2;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import app.storage.PreferenceHelper;

import java.util.List;

public class InAppPurchaseChecker implements BillingClientStateListener {

    /**
     * Used only to reach the preferences in which the result is stored.
     */
    public final Context context;
    public final BillingClient billingClient;
    public final AlbumState albumState;

    public InAppPurchaseChecker(AlbumState albumState, BillingClient billingClient, Context context){
        this.albumState = albumState;
        this.billingClient =  billingClient;
        this.context = context;
    }

    /**
     * One PURCHASED entry is enough, and null or non-PURCHASED entries are skipped. A null list
     * leaves the answer false. The result always overwrites the stored flag, so when no purchase
     * comes back the flag is reset to false.
     */
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        List<Purchase> purchaseList = billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList();
        boolean hasInAppPurchases = false;
        if (purchaseList != null) {
            for (Purchase purchase : purchaseList) {
                if (purchase != null && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    hasInAppPurchases = true;
                    break;
                }
            }
        }
        // The static field is set before the preference, so readers in memory see the new value
        // without waiting for apply() to reach disk.
        AlbumState.hasInAppPurchases = hasInAppPurchases;
        PreferenceHelper.getInstance().getPreferences(context).edit()
                .putBoolean("ipuser", AlbumState.hasInAppPurchases).apply();
    }

    /**
     * This method only logs and does not reconnect, so the flag keeps the value it was last given.
     */
    @Override
    public void onBillingServiceDisconnected() {
        Log2.log("HideImageNVideo: ", "onBillingServiceDisconnected", InAppPurchaseChecker.class
                .getSimpleName());
    }
}
