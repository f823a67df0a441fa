/*
 * Handles the upgrade button. When online, it builds a fresh d_2 client for the host activity on
 * every tap, with the fragment as an argument, stores it in the fragment and calls c with a
 * BillingListener. When offline, it shows a dialog instead.
 */
package app.billing.ui;

import android.view.View;

import app.base.ConnectivityActivity;

import androidx.fragment.app.FragmentActivity;

import c.b.a.a.d_2;

public class UpgradeNowClickListener implements View.OnClickListener {
    public final UpgradeFragment upgradeFragment;

    public UpgradeNowClickListener(UpgradeFragment f) {
        upgradeFragment = f;
    }

    @Override
    public void onClick(View v) {
        if (((ConnectivityActivity) upgradeFragment.getActivity()).connected) {
            FragmentActivity activity = upgradeFragment.getActivity();
            if (activity == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            d_2 client = new d_2(true, activity, upgradeFragment);
            // Stored before c is called, because BillingListener.a reads this field.
            upgradeFragment.billingClient = client;
            client.c(new BillingListener(upgradeFragment));
        } else {
            ((ConnectivityActivity) upgradeFragment.getActivity()).showMessageDialog("Network is " +
                    "offline. Please turn it on!");
        }
    }
}
