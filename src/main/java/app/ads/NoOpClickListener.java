/*
 * Click listener that ignores every click; its MAppLockActivity argument is not kept.
 */
package app.ads;

import android.view.View;

import com.talvilin.hidepictures.MAppLockActivity;

public class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener(MAppLockActivity mAppLockActivity) {
        // DO NOTHING
    }

    @Override
    public void onClick(View v) {
        // DO NOTHING
    }
}
