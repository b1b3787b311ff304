// Stand-in for the ad SDK's interstitial ad, with only the members AdManager calls.
// The ad service is not rebuilt here: it fetches nothing, loadAd marks it loaded
// and show() only logs that an interstitial is shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private String adUnitId;
    private boolean loaded;

    /**
     * The context is ignored here, while the ad SDK's class uses it to load and show ads.
     */
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("InterstitialAd", "Interstitial shown for " + adUnitId);
    }
}
