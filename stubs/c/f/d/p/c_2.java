// Stand-in for FirebaseRemoteConfig (minified c.f.d.p.c): a small working remote config read from a local JSON file.
package c.f.d.p;

import android.content.Context;

import c.f.d.p.l.e_2;
import c.f.d.p.l.f_2;
import c.f.d.p.l.k;
import c.f.d.p.l.m;

import java.io.File;
import java.util.concurrent.Executor;

/**
 * The "server" is a JSON object of key/values in the file named by the system property
 * hidepictures.remote_config (read by l.g); fetched (c) and active (d) configs are kept in the app's files.
 */
public class c_2 {
    /**
     * Runs tasks on the calling thread, not on a background executor.
     */
    public final Executor b = Runnable::run;
    public final e_2 c;
    public final e_2 d;
    public final k f;
    public final m h;

    c_2(Context context) {
        c = new e_2(new File(context.getFilesDir(), "remote_config_fetched.json"));
        d = new e_2(new File(context.getFilesDir(), "remote_config_active.json"));
        h = new m(context);
        f = new k(h, c);
    }

    /** The active value of the key, "" when there is none. */
    public String a(String key) {
        f_2 active = d.c();
        String value = active == null ? null : active.d.get(key);
        return value == null ? "" : value;
    }
}
