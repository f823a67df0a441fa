// Stand-in for AdMob's minified RewardedAdCallback c.f.b.c.a.x.b: a is the earned reward.
package c.f.b.c.a.x;

public abstract class b_2 {
    public void a() {
    }
}
