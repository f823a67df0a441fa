/*
 * Base for Robolectric tests. Before each test it takes the running Application and clears the
 * static state the app keeps in AlbumState, the ad fill switch and recorded purchases. It clears
 * that state again after each test. idle runs the main looper's queued work, and next searches the
 * started-activity queue.
 */
package app;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.billing.state.AlbumState;

import com.android.billingclient.api.BillingClientImpl;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the app, a clean static state around each test, and the main looper. */
public abstract class AppTestBase {
    protected Application app;

    @Before
    public void startApp() {
        app = RuntimeEnvironment.getApplication();
        // Also runs before each test, so a test starts clean whatever ran earlier in the process.
        resetAppState();
    }

    @After
    public void resetAppState() {
        AlbumState.instance = null;
        AlbumState.albumList = null;
        AlbumState.currentAlbum = null;
        AlbumState.selectedUris = null;
        AlbumState.hasInAppPurchases = false;
        // Resets a_2.fill to false; tests that need it true set it themselves.
        c.f.b.c.a.x.a_2.fill = false;
        BillingClientImpl.purchases.clear();
    }

    protected static void idle() {
        // Runs tasks posted to the main looper now, instead of leaving them queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app started of the given class, passing over others (such as the lock). */
    protected Intent next(Class<?> cls) {
        Intent intent;
        // Every intent polled is removed from the queue, including the ones passed over, so a
        // later call cannot see them. null means the queue ran dry.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(cls.getName())) {
                return intent;
            }
        }
        return null;
    }
}
