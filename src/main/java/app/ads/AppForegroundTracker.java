/*
 * Counts started activities through the lifecycle callbacks to detect when the app returns from
 * the background, and opens the app lock screen at that moment. onActivityStarted checks the count
 * before incrementing it, so only a start that follows a count of zero can trigger the lock, and
 * only for SecureActivity subclasses. onActivityStopped decrements the count. The count is correct
 * only while every start is matched by a stop. All other callbacks, including the
 * ComponentCallbacks2 ones, do nothing.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import app.util.Log2;

import com.talvilin.hidepictures.ui.album.detail.AlbumDetailActivity;

public class AppForegroundTracker implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    // number of started activities; zero means the app is in the background
    public int activeCount = 0;
    public AppForegroundTracker() {
    }

    public void onConfigurationChanged(Configuration configuration) {
    }

    public void onLowMemory() {
    }

    public void onTrimMemory(int i) {
    }

    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    public void onActivityStarted(Activity activity) {
        // On Android a new activity is started before the previous one is stopped. When moving
        // from screen A to screen B, the count goes 1, then 2, then 1, never reaching zero, so
        // switching screens inside the app does not lock. A non-SecureActivity starting at zero is
        // counted but never locks.
        if (this.activeCount == 0 && activity instanceof SecureActivity) {
            Log2.log("HideImageNVideo: ", new StringBuilder("App confirm UI! ").append(this.activeCount).toString(), AppForegroundTracker.class.getSimpleName());
            // AlbumDetailActivity decides through isLockUiEnabled whether to lock. Every other
            // SecureActivity locks every time.
            if (activity instanceof AlbumDetailActivity) {
                if (((AlbumDetailActivity) activity).isLockUiEnabled(activity)) {
                    ((SecureActivity) activity).openAppLock();
                }
            }
            else {
                ((SecureActivity) activity).openAppLock();
            }
        }
        // The increment comes after the check so that the check sees zero on the first start.
        ++this.activeCount;
        Log2.log("HideImageNVideo: ",  new StringBuilder("App is force ground! ").append(this.activeCount).toString(), AppForegroundTracker.class.getSimpleName());
    }

    public void onActivityPreStarted(Activity activity) {
    }

    public void onActivityPostStarted(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPreResumed(Activity activity) {
    }

    public void onActivityPostResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityPrePaused(Activity activity) {
    }

    public void onActivityPostPaused(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
        --this.activeCount;
        Log2.log("HideImageNVideo: ", new StringBuilder("App Number start = ").append(this.activeCount).toString(), AppForegroundTracker.class.getSimpleName());
        // Reaching zero is only logged here. The next onActivityStarted is the point that acts on
        // it.
        if (this.activeCount == 0) {
            Log2.log("HideImageNVideo: ", "App in background!", AppForegroundTracker.class.getSimpleName());
        }
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPreStopped(Activity activity) {
    }

    @Override
    public void onActivityPostStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityPreSaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityPostSaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPreDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPostDestroyed(Activity activity) {
    }
}
