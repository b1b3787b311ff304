/*
 * Keeps one app-wide interstitial ad: initAds creates it and starts loading, and showAd displays
 * it only once loading has finished, so showAd does nothing until initAds has run and the ad has
 * loaded.
 */
package com.brilarix.fastnotes;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {

    /**
     * Static, so every caller shares it, and each initAds call replaces the previous ad.
     */
    private static InterstitialAd interstitialAd;

    public static void showAd() {
       try {
           if(interstitialAd != null && interstitialAd.isLoaded()){
               interstitialAd.show();
           }
       }catch (Exception e){
           e.printStackTrace();
       }
    }

    public static void initAds(Context context) {
       try {
           interstitialAd = new InterstitialAd(context);
           AdRequest adRequest = new AdRequest.Builder().build();
           interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
           interstitialAd.loadAd(adRequest);
       }catch (Exception e){
           e.printStackTrace();
       }
    }
}
