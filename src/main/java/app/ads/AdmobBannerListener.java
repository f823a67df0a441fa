/*
 * Admob banner callback for an AdManagerActivity. Callback f makes the owner's adContainer
 * visible, and c ignores its int argument.
 */
package app.ads;

import android.view.View;

public class AdmobBannerListener extends c.f.b.c.a.b_2 {
    public final AdManagerActivity owner;

    public AdmobBannerListener(AdManagerActivity adManager) {
        owner = adManager;
    }


    @Override
    public void c(int i) {

    }

    @Override
    public void f() {
        owner.adContainer.setVisibility(View.VISIBLE);
    }
}
