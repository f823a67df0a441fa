// Stand-in for Play Billing's ProxyBillingActivity. Never started here: the stand-in store gives no buy intent.
package com.android.billingclient.api;

import android.app.Activity;

/**
 * Empty, unlike Play Billing's, which starts the purchase flow.
 */
public class ProxyBillingActivity extends Activity {
}
