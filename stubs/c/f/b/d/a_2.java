// Stand-in for Play Core's minified component helper c.f.b.d.a: f sets a component's enabled state.
package c.f.b.d;

import android.content.ComponentName;
import android.content.pm.PackageManager;

public class a_2 {
    public static void f(PackageManager packageManager, ComponentName component, int state) {
        packageManager.setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP);
    }
}
