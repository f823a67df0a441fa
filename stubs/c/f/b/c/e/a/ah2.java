// Stand-in for AdMob's minified loaded ad c.f.b.c.e.a.ah2: held while it has not been shown.
package c.f.b.c.e.a;

import android.os.RemoteException;

public class ah2 {
    public boolean isReady() throws RemoteException {
        return true;
    }
}
