/*
 * Makes the "later" text act like the back button by calling onBackPressed on the fragment's host
 * activity.
 */
package app.billing.ui;

import android.view.View;

public class LaterClickListener implements View.OnClickListener {
    public final UpgradeFragment upgradeFragment;

    public LaterClickListener(UpgradeFragment f) {
        upgradeFragment = f;
    }

    @Override
    public void onClick(View v) {
        upgradeFragment.getActivity().onBackPressed();
    }
}
