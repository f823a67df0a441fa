/*
 * Advances onboarding from StartFragment.currentStep. Step 1 jumps straight to step 3, step 2
 * calls goToMainActivity, and step 3 starts MAppLockActivity for result with request code 143,
 * which the StartActivity host receives. Any other step does nothing.
 */
package app.onboarding;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.talvilin.hidepictures.MAppLockActivity;
import com.talvilin.hidepictures.StartActivity;

public class StartButtonListener implements View.OnClickListener {
    public final StartFragment fragment;

    public StartButtonListener(StartFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        // The step is stored as a 1-based value
        switch (fragment.currentStep - 1) {
            case 0:
                fragment.showStep(3);
                break;
            case 1:
                ((StartActivity) fragment.getActivity()).goToMainActivity();
                break;
            case 2:
                FragmentActivity activity = (StartActivity) fragment.getActivity();
                activity.startActivityForResult(new Intent(activity, MAppLockActivity.class), 143);
                break;
        }
    }
}
