/*
 * Callback through which the ad classes report how an interstitial attempt ended.
 */
package app.ads;

public interface AdResultListener {
    void onResult(boolean result);
}
