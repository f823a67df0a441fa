/*
 * Takes the result of a SKU details query and, for each returned SKU, starts a purchase screen
 * through the UpgradeFragment's billing client. For every SKU it checks the list, checks that the
 * client is ready and has the needed capabilities, builds a request and waits up to 5 seconds for
 * the buy bundle. It then starts ProxyBillingActivity with the PendingIntent from that bundle. On
 * each failure it passes a t value to impl.d, or passes a BillingResult to impl.d.b.a.g, and moves
 * on to the next SKU. The fragment's billingClient must be a BillingClientImpl.
 */
package app.billing.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import c.b.a.a.t;
import c.f.b.c.e.g.b_2;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class BillingLauncher implements SkuDetailsResponseListener {
    /**
     * Read again for each SKU to get the billing client and the activity that starts the purchase
     * screen.
     */
    public final UpgradeFragment upgradeFragment;

    public BillingLauncher(UpgradeFragment upgradeFragment) {
        this.upgradeFragment = upgradeFragment;
    }

    /**
     * Launches the purchase flow for each SKU returned by the query.
     *
     * @param skuDetailsList - The list of each SkuDetails object contains information
     * of the desired product.
     */
    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // A non-OK response or a null list is dropped: nothing is launched and nothing is passed
        // on.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
            for (SkuDetails skuDetails : skuDetailsList) {
                // Each SKU gets its own one-element list, so every returned SKU starts a separate
                // purchase flow, and a failure for one SKU moves on to the next one through
                // continue.
                ArrayList<SkuDetails> details = new ArrayList<>();
                details.add(skuDetails);

                // Validate the SKU list
                if (details.isEmpty()) {
                    throw new IllegalArgumentException("SkuDetails must be provided.");
                }
                int detailsCount = details.size();
                // packageIndex is used only by the c() scan further down. Because it is declared
                // inside the loop body, it restarts at 0 for each SKU.
                int packageIndex = 0;
                int nullCheckIndex = 0;
                // A null entry causes an IllegalArgumentException, which leaves
                // onSkuDetailsResponse and so also stops every SKU after it.
                while (nullCheckIndex < detailsCount) {
                    SkuDetails item = details.get(nullCheckIndex);
                    nullCheckIndex++;
                    if (item == null) {
                        throw new IllegalArgumentException("SKU cannot be null.");
                    }
                }
                // These checks apply only when there is more than one SKU. All SKUs must share the
                // first SKU's getType(). Their c() values must also agree: an empty first value
                // requires every other value to be empty, and a non-empty first value requires
                // exact equality.
                if (details.size() > 1) {
                    SkuDetails firstDetails = details.get(0);
                    String firstType = firstDetails.getType();
                    int typeCount = details.size();
                    int typeIndex = 0;
                    while (typeIndex < typeCount) {
                        SkuDetails item = details.get(typeIndex);
                        typeIndex++;
                        if (!firstType.equals(item.getType())) {
                            throw new IllegalArgumentException("SKUs should have the same type.");
                        }
                    }
                    String firstPackage = firstDetails.c();
                    if (TextUtils.isEmpty(firstPackage)) {
                        int packageCount = details.size();
                        int packageCheckIndex = 0;
                        while (packageCheckIndex < packageCount) {
                            SkuDetails item = details.get(packageCheckIndex);
                            packageCheckIndex++;
                            if (!TextUtils.isEmpty(item.c())) {
                                throw new IllegalArgumentException("All SKUs must have the same package name.");
                            }
                        }
                    } else {
                        int packageCount = details.size();
                        int packageCheckIndex = 0;
                        while (packageCheckIndex < packageCount) {
                            SkuDetails item = details.get(packageCheckIndex);
                            packageCheckIndex++;
                            if (!firstPackage.equals(item.c())) {
                                throw new IllegalArgumentException("All SKUs must have the same package name.");
                            }
                        }
                    }
                }

                // Only the SKU list is set: a, b, c and d are null, e is 0 and g is false. As a
                // result, hasOldSku below is false and the optional bundle entries tied to these
                // fields are skipped.
                BillingFlowParams params = new BillingFlowParams(null);
                params.a = null;
                params.d = null;
                params.b = null;
                params.c = null;
                params.e = 0;
                params.f = details;
                params.g = false;

                UpgradeFragment fragment = this.upgradeFragment;
                BillingClient billingClient = fragment.billingClient;
                Activity billingActivity = fragment.getActivity();
                // The cast throws ClassCastException if the fragment holds any other kind of
                // BillingClient.
                BillingClientImpl impl = (BillingClientImpl) billingClient;
                // When impl is not ready, t.l is passed to impl.d and this SKU ends without
                // sending a request.
                if (!impl.isReady()) {
                    impl.d(t.l);
                } else {
                    ArrayList<SkuDetails> skuList = new ArrayList<>();
                    skuList.addAll(params.f);
                    SkuDetails firstSku = skuList.get(0);
                    String type = firstSku.getType();
                    // A SUBS SKU is refused with t.n when impl.h is false. SKUs of other types
                    // skip this check.
                    if (type.equals(BillingClient.SkuType.SUBS) && !impl.h) {
                        b_2.f("BillingClient", "Current client doesn't support subscriptions.");
                        impl.d(t.n);
                    } else {
                        boolean hasOldSku = params.b != null;
                        // With no old SKU the request always goes ahead. With an old SKU it goes
                        // ahead only when impl.i is true, and otherwise ends in the t.o branch at
                        // the bottom.
                        if (!hasOldSku || impl.i) {
                            ArrayList<SkuDetails> paramsSkuList = params.f;
                            int skuCount = paramsSkuList.size();
                            boolean allHavePackageName;
                            // allHavePackageName ends true only when every SKU's c() is non-empty.
                            // The first empty value stops the scan with false, and an empty list
                            // would give true.
                            while (true) {
                                if (packageIndex >= skuCount) {
                                    allHavePackageName = true;
                                    break;
                                }
                                SkuDetails item = paramsSkuList.get(packageIndex);
                                packageIndex++;
                                if (item.c().isEmpty()) {
                                    allHavePackageName = false;
                                    break;
                                }
                            }
                            // Because the fields were cleared above, this reduces to
                            // allHavePackageName && !impl.j. For example, a SKU with a non-empty
                            // c() on a client whose impl.j is false is refused with t.h, while a
                            // SKU with an empty c() gets through.
                            if ((params.g || params.a != null || params.d != null || params.e != 0
                                    || allHavePackageName) && !impl.j) {
                                b_2.f("BillingClient", "Current client doesn't support extra params for buy intent.");
                                impl.d(t.h);
                                continue;
                            }

                            // Joins the toString() values of the SKUs with ", " for the text
                            // passed to b_2.c. Two SKUs give "A, B" with no trailing separator.
                            String skuNames = "";
                            for (int i = 0; i < skuList.size(); i++) {
                                String prefix = String.valueOf(skuNames);
                                String skuText = String.valueOf(skuList.get(i));
                                int prefixLength = prefix.length();
                                skuNames = new StringBuilder(skuText.length() + prefixLength).append(prefix).append(skuText).toString();
                                if (i < skuList.size() - 1) {
                                    skuNames = String.valueOf(skuNames).concat(", ");
                                }
                            }
                            // 41 is the length of "Constructing buy intent for " (28) plus ", item
                            // type: " (13). The capacity is only a sizing hint, and a wrong value
                            // just makes the builder grow.
                            int logCapacity = skuNames.length() + 41;
                            b_2.c("BillingClient",
                                    new StringBuilder(type.length() + logCapacity).append("Constructing buy intent for ").append(skuNames)
                                            .append(", item type: ").append(type).toString());

                            // Pick the buy intent request that matches the client's capabilities
                            Future future;
                            // When impl.j is true, one c.b.a.a.l request is built that carries a
                            // bundle of optional entries. Otherwise a request is built from the
                            // first SKU alone: c.b.a.a.k when an old SKU is set, and c.b.a.a.n
                            // when it is not.
                            if (impl.j) {
                                boolean apiVersion9Supported = impl.k;
                                boolean pendingPurchasesEnabled = impl.n;
                                String libraryVersion = impl.b;
                                Bundle extraParams = new Bundle();
                                // The library version is always added. The other keys are added
                                // only when their value is set, so a key that is absent means its
                                // default.
                                extraParams.putString("playBillingLibraryVersion", libraryVersion);
                                int prorationMode = params.e;
                                // A prorationMode of 0 means no mode, so it is left out of the
                                // bundle.
                                if (prorationMode != 0) {
                                    extraParams.putInt("prorationMode", prorationMode);
                                }
                                if (!TextUtils.isEmpty(params.a)) {
                                    extraParams.putString("accountId", params.a);
                                }
                                if (!TextUtils.isEmpty(params.d)) {
                                    extraParams.putString("obfuscatedProfileId", params.d);
                                }
                                if (params.g) {
                                    extraParams.putBoolean("vr", true);
                                }
                                if (!TextUtils.isEmpty(params.b)) {
                                    extraParams.putStringArrayList("skusToReplace",
                                            new ArrayList<>(Arrays.asList(new String[]{params.b})));
                                }
                                if (!TextUtils.isEmpty(params.c)) {
                                    extraParams.putString("oldSkuPurchaseToken", params.c);
                                }
                                // enablePendingPurchases is added only when both impl.k and impl.n
                                // are true.
                                if (apiVersion9Supported && pendingPurchasesEnabled) {
                                    extraParams.putBoolean("enablePendingPurchases", true);
                                }
                                // skuDetailsToken and skuPackageName come from the first SKU only.
                                if (!firstSku.b.optString("skuDetailsToken").isEmpty()) {
                                    extraParams.putString("skuDetailsToken", firstSku.b.optString("skuDetailsToken"));
                                }
                                if (!TextUtils.isEmpty(firstSku.c())) {
                                    extraParams.putString("skuPackageName", firstSku.c());
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putString("accountName", null);
                                }
                                // The first SKU is the main item, and the others go into
                                // additionalSkus by getSku(). Three SKUs give two entries.
                                if (skuList.size() > 1) {
                                    ArrayList<String> additionalSkus = new ArrayList<>(skuList.size() - 1);
                                    for (int i = 1; i < skuList.size(); i++) {
                                        additionalSkus.add(skuList.get(i).getSku());
                                    }
                                    extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                }
                                // When impl.k is true the value is 9; otherwise it is 7 if
                                // params.g is set, else 6. Since g is always false here, a client
                                // whose impl.k is false uses 6.
                                int apiVersion = impl.k ? 9 : params.g ? 7 : 6;
                                // The task is submitted with a limit of 5000 ms, and the get below
                                // waits the same 5000 ms.
                                future = impl.e(new c.b.a.a.l(impl, apiVersion, firstSku, type, params, extraParams),
                                        5000L, null);
                            } else {
                                future = hasOldSku ? impl.e(new c.b.a.a.k(impl, params, firstSku), 5000L, null)
                                        : impl.e(new c.b.a.a.n(impl, firstSku, type), 5000L, null);
                            }

                            // Launch the purchase flow
                            try {
                                // Blocks the calling thread for up to 5 seconds while waiting for
                                // the buy bundle.
                                Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                int responseCode = b_2.a(buyIntentBundle, "BillingClient");
                                String debugMessage = b_2.e(buyIntentBundle, "BillingClient");
                                // Any value other than 0 ends this SKU without starting an
                                // activity: the value and the message from the bundle are built
                                // into a BillingResult, which is passed to impl.d.b.a.g with a
                                // null list.
                                if (responseCode != 0) {
                                    b_2.f("BillingClient",
                                            new StringBuilder(52).append("Unable to buy item, Error response code: ")
                                                    .append(responseCode).toString());
                                    BillingResult.Builder builder = BillingResult.newBuilder();
                                    builder.setResponseCode(responseCode);
                                    builder.setDebugMessage(debugMessage);
                                    BillingResult errorResult = builder.build();
                                    impl.d.b.a.g(errorResult, null);
                                    continue;
                                }
                                // The purchase screen starts through ProxyBillingActivity, with
                                // impl.p under "result_receiver" and the bundle's PendingIntent
                                // under "BUY_INTENT". It is launched from the fragment's activity,
                                // so getActivity() must not be null here.
                                Intent billingIntent = new Intent(billingActivity, ProxyBillingActivity.class);
                                billingIntent.putExtra("result_receiver", impl.p);
                                billingIntent.putExtra("BUY_INTENT",
                                        (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                billingActivity.startActivity(billingIntent);
                            } catch (TimeoutException | CancellationException e) {
                                // 68 is the combined length of the two fixed text pieces (50 +
                                // 18). The 69 below is one more, because "Exception" is one
                                // character longer than "Time out".
                                int capacity = skuNames.length() + 68;
                                b_2.f("BillingClient",
                                        new StringBuilder(capacity)
                                                .append("Time out while launching billing flow: ; for sku: ")
                                                .append(skuNames)
                                                .append("; try to reconnect").toString());
                                impl.d(t.m);
                                continue;
                            } catch (Exception e) {
                                int capacity = skuNames.length() + 69;
                                b_2.f("BillingClient",
                                        new StringBuilder(capacity)
                                                .append("Exception while launching billing flow: ; for sku: ")
                                                .append(skuNames)
                                                .append("; try to reconnect").toString());
                                impl.d(t.l);
                                continue;
                            }
                            BillingResult launchResult = t.k;
                            continue;
                        }
                        // This is reached only when an old SKU is set and impl.i is false.
                        b_2.f("BillingClient", "Current client doesn't support subscriptions update.");
                        impl.d(t.o);
                    }
                }
            }
        }
    }
}
