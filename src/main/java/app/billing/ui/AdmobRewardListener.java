/*
 * Subclass of b_2 whose a() override grants the reward on the UpgradeFragment, which it reaches
 * through the load listener that created it.
 */
package app.billing.ui;

import c.f.b.c.a.x.b_2;

public class AdmobRewardListener extends b_2 {
    public final AdmobRewardedLoadListener loadListener;

    public AdmobRewardListener(AdmobRewardedLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void a() {
        loadListener.upgradeFragment.grantReward();
    }
}
