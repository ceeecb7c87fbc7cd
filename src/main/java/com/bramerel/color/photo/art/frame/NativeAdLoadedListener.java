/*
 * Stores each unified native ad delivered by the Google Mobile Ads loader in AppConfig.nativeAd,
 * replacing whatever ad was stored there before.
 */
package com.bramerel.color.photo.art.frame;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

class NativeAdLoadedListener implements com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener{
	private final AppConfig adController;

	NativeAdLoadedListener(AppConfig appConfig) {
		adController = appConfig;
	}

	public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
		adController.nativeAd = unifiedNativeAd;
	}
}
