// Stand-in for Firebase Remote Config's minified activation step c.f.d.p.a: activation uses the fetched config up.
package c.f.d.p;

import c.f.b.c.h.h;
import c.f.d.p.l.f_2;

public class a_2 implements c.f.b.c.h.a_2<f_2, Void> {
    private final c_2 remoteConfig;

    public a_2(c_2 remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public Void a(h<f_2> task) {
        remoteConfig.c.clear();
        return null;
    }
}
