/*
 * AdMob interstitial listener that keeps an ad queued: whenever an interstitial closes or fails to
 * load, it asks AppConfig to load the next one for the same activity.
 */
package com.bramerel.color.photo.art.frame;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {

    final AppConfig appConfig;
    final Activity activity;

    InterstitialAdListener(AppConfig appConfig, Activity activity) {
        this.appConfig = appConfig;
        this.activity = activity;
    }

    public void onAdClicked() {
        super.onAdClicked();
    }

    public void onAdClosed() {
        super.onAdClosed();
        this.appConfig.loadAdMobInterstitial(this.activity);
    }

    /**
     * A failed load is followed at once by a new request for the same activity.
     */
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        this.appConfig.loadAdMobInterstitial(this.activity);
    }

}
