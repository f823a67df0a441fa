/*
 * Completion callback for the review task; it marks the review as shown in the "settings_pref"
 * preferences and uses the held MainActivity as the Context.
 */
package app.ads;

import app.storage.PreferenceHelper;

import c.f.b.e.a.g.r;

import com.talvilin.hidepictures.MainActivity;

/**
 * Runs when the review flow ends and records that the review was shown, so it is not asked again.
 */
public class ReviewRequestListener implements c.f.b.e.a.g.a_2<Void> {
    public final MainActivity activity;

    public ReviewRequestListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(r<Void> task) {
        // The task's result is never read, so a failed flow is recorded the same way as a finished
        // one.
        PreferenceHelper.getInstance().setBooleanPreference(activity, "load_review", Boolean.TRUE);
    }
}
