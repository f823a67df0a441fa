// Stand-in for AdMob's minified RewardedAdLoadCallback c.f.b.c.a.x.c: a loaded, b(int) failed to load.
package c.f.b.c.a.x;

public abstract class c_2 {
    public void a() {
    }

    public void b(int errorCode) {
    }
}
