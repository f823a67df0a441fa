/*
 * Persisted settings record filled from JSON through the Gson key annotations. It holds three
 * string selectors (adSelected, rewardAdSelected, interstitialAdSelected), a set of id strings and
 * four integer settings. fromJSON builds a new instance from a string. The getters and setters
 * each read or write a single field, so no field depends on another.
 */
package com.talvilin.hidepictures.model;

import app.base.PersistentModel;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class RemoteConfig extends PersistentModel {

    /**
     * Field names and JSON keys often differ. The key in each annotation is the name data is read
     * and written under, so renaming a field leaves stored JSON readable, but changing a key does
     * not.
     */
    @SerializedName("ad_selected")
    public String adSelected;
    @SerializedName("reward_added")
    public int rewardAdded;
    @SerializedName("rewarded_ad_selected")
    public String rewardAdSelected;
    @SerializedName("open_album_interstitial_selected")
    public String interstitialAdSelected;
    @SerializedName("id_admob")
    public String idAdmob;
    @SerializedName("id_admob_banner")
    public String idAdmobBanner;
    /**
     * The key is spelled id_abmob_interstitial, and it must stay that way for existing JSON to
     * fill this field.
     */
    @SerializedName("id_abmob_interstitial")
    public String idAdmobInterstitial;
    @SerializedName("id_admob_reward")
    public String idAdmobReward;
    /**
     * Here too the key, id_facebok_ad, is spelled differently from the field name.
     */
    @SerializedName("id_facebok_ad")
    public String idFacebookAd;
    @SerializedName("id_facebook_banner")
    public String idFacebookBannerAd;
    @SerializedName("id_facebook_interstitial")
    public String idFacebookInterstitial;
    @SerializedName("id_facebook_reward")
    public String idFacebookReward;
    @SerializedName("id_unity")
    public String idUnityAd;
    @SerializedName("id_unity_banner")
    public String idUnityBanner;
    @SerializedName("id_unity_interstitial")
    public String idUnityInterstitial;
    @SerializedName("id_unity_reward")
    public String idUnityReward;
    @SerializedName("id_startapp")
    public String idStartAppAd;
    /**
     * With no no-argument constructor, Gson builds this class without running the constructor, so
     * int settings read 0 and strings read null when their keys are absent.
     */
    @SerializedName("config_no_load_app_show_ad")
    public int timeLoadApp;
    @SerializedName("config_no_back_from_detail")
    public int noBackFromDetail;
    @SerializedName("config_no_open_album")
    public int noOpenAlbum;

    /**
     * Arguments are assigned by position, and their order differs from the field order, with
     * rewardAdded, rewardAdSelected and interstitialAdSelected last. With sixteen String
     * parameters, two swapped arguments still compile.
     */
    public RemoteConfig(String adSelected, String idAdmob, String idAdmobBanner, String idAdmobInterstitial,
                        String idAdmobReward, String idFacebookAd, String idFacebookBannerAd,
                        String idFacebookInterstitial, String idFacebookReward, String idUnityAd,
                        String idUnityBanner, String idUnityInterstitial, String idUnityReward,
                        String idStartAppAd, int timeLoadApp, int noBackFromDetail, int noOpenAlbum,
                        int rewardAdded, String rewardAdSelected, String interstitialAdSelected) {
        this.adSelected = adSelected;
        this.idAdmob = idAdmob;
        this.idAdmobBanner = idAdmobBanner;
        this.idAdmobInterstitial = idAdmobInterstitial;
        this.idAdmobReward = idAdmobReward;
        this.idFacebookAd = idFacebookAd;
        this.idFacebookBannerAd = idFacebookBannerAd;
        this.idFacebookInterstitial = idFacebookInterstitial;
        this.idFacebookReward = idFacebookReward;
        this.idUnityAd = idUnityAd;
        this.idUnityBanner = idUnityBanner;
        this.idUnityInterstitial = idUnityInterstitial;
        this.idUnityReward = idUnityReward;
        this.idStartAppAd = idStartAppAd;
        this.timeLoadApp = timeLoadApp;
        this.noBackFromDetail = noBackFromDetail;
        this.noOpenAlbum = noOpenAlbum;
        this.rewardAdded = rewardAdded;
        this.rewardAdSelected = rewardAdSelected;
        this.interstitialAdSelected = interstitialAdSelected;
    }

    /**
     * Ignores this instance and returns a new one parsed from json. Null json gives null,
     * malformed json makes Gson throw JsonSyntaxException, and missing keys leave fields null or
     * 0.
     */
    public RemoteConfig fromJSON(String json) {
        return new Gson().fromJson(json, RemoteConfig.class);
    }

    /**
     * Getters return the stored field as it is, so a string absent from the parsed JSON comes back
     * null and callers must check for it.
     */
    public String getAdSelected() {
        return this.adSelected;
    }

    public String getIdAdmob() {
        return this.idAdmob;
    }

    public String getIdAdmobBanner() {
        return this.idAdmobBanner;
    }

    public String getIdAdmobInterstitial() {
        return this.idAdmobInterstitial;
    }

    public String getIdAdmobReward() {
        return this.idAdmobReward;
    }

    public String getIdFacebookAd() {
        return this.idFacebookAd;
    }

    public String getIdFacebookBannerAd() {
        return this.idFacebookBannerAd;
    }

    public String getIdFacebookInterstitial() {
        return this.idFacebookInterstitial;
    }

    public String getIdFacebookReward() {
        return this.idFacebookReward;
    }

    public String getIdStartAppAd() {
        return this.idStartAppAd;
    }

    public String getIdUnityAd() {
        return this.idUnityAd;
    }

    public String getIdUnityBanner() {
        return this.idUnityBanner;
    }

    public String getIdUnityInterstitial() {
        return this.idUnityInterstitial;
    }

    public String getIdUnityReward() {
        return this.idUnityReward;
    }

    public String getInterstitialAdSelected() {
        return this.interstitialAdSelected;
    }

    /**
     * Integer settings are returned without range checks, so a zero or negative value from JSON
     * passes through unchanged.
     */
    public int getNoBackFromDetail() {
        return this.noBackFromDetail;
    }

    public int getNoOpenAlbum() {
        return this.noOpenAlbum;
    }

    public String getRewardAdSelected() {
        return this.rewardAdSelected;
    }

    public int getRewardAdded() {
        return this.rewardAdded;
    }

    public int getTimeLoadApp() {
        return this.timeLoadApp;
    }

    /**
     * Setters overwrite one field each without validation, accepting null strings and any int.
     */
    public void setAdSelected(String adSelected) {
        this.adSelected = adSelected;
    }

    public void setIdAdmob(String idAdmob) {
        this.idAdmob = idAdmob;
    }

    public void setIdAdmobBanner(String idAdmobBanner) {
        this.idAdmobBanner = idAdmobBanner;
    }

    public void setIdAdmobInterstitial(String idAdmobInterstitial) {
        this.idAdmobInterstitial = idAdmobInterstitial;
    }

    public void setIdAdmobReward(String idAdmobReward) {
        this.idAdmobReward = idAdmobReward;
    }

    public void setIdFacebookAd(String idFacebookAd) {
        this.idFacebookAd = idFacebookAd;
    }

    public void setIdFacebookBannerAd(String idFacebookBannerAd) {
        this.idFacebookBannerAd = idFacebookBannerAd;
    }

    public void setIdFacebookInterstitial(String idFacebookInterstitial) {
        this.idFacebookInterstitial = idFacebookInterstitial;
    }

    public void setIdFacebookReward(String idFacebookReward) {
        this.idFacebookReward = idFacebookReward;
    }

    public void setIdStartAppAd(String idStartAppAd) {
        this.idStartAppAd = idStartAppAd;
    }

    public void setIdUnityAd(String idUnityAd) {
        this.idUnityAd = idUnityAd;
    }

    public void setIdUnityBanner(String idUnityBanner) {
        this.idUnityBanner = idUnityBanner;
    }

    public void setIdUnityInterstitial(String idUnityInterstitial) {
        this.idUnityInterstitial = idUnityInterstitial;
    }

    public void setIdUnityReward(String idUnityReward) {
        this.idUnityReward = idUnityReward;
    }

    public void setInterstitialAdSelected(String interstitialAdSelected) {
        this.interstitialAdSelected = interstitialAdSelected;
    }

    public void setNoBackFromDetail(int noBackFromDetail) {
        this.noBackFromDetail = noBackFromDetail;
    }

    public void setNoOpenAlbum(int noOpenAlbum) {
        this.noOpenAlbum = noOpenAlbum;
    }

    public void setRewardAdSelected(String rewardAdSelected) {
        this.rewardAdSelected = rewardAdSelected;
    }

    /**
     * This changes only the in-memory field; getRewardAdded returns the new value from then on.
     */
    public void setRewardAdded(int rewardAdded) {
        this.rewardAdded = rewardAdded;
    }

    public void setTimeLoadApp(int timeLoadApp) {
        this.timeLoadApp = timeLoadApp;
    }
}
