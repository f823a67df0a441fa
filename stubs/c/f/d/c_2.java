// Stand-in for the Firebase app object (minified c.f.d.c): one per application, taken at first use.
package c.f.d;

import android.app.ActivityThread;
import android.app.Application;

import c.f.d.p.j;

public class c_2 {
    private static c_2 instance;

    public final Application context;
    public final Components g = new Components();

    private c_2(Application context) {
        this.context = context;
    }

    public static synchronized c_2 b() {
        Application application = ActivityThread.currentApplication();
        // Made on first use and again when the application changes; FirebaseApp.getInstance throws
        // when the app was never initialized.
        if (instance == null || instance.context != application) {
            instance = new c_2(application);
        }
        return instance;
    }

    /** Checks that the app is not deleted: it never is here. */
    public void a() {
    }

    public class Components {
        private j remoteConfig;

        public synchronized <T> T a(Class<T> type) {
            if (remoteConfig == null) {
                remoteConfig = new j(context);
            }
            return type.cast(remoteConfig);
        }
    }
}
