/*
 * Shows the AppConfig's Appnext interstitial as soon as an ad reports that it has loaded, then
 * starts the config's cooldown.
 */
package com.bramerel.color.photo.art.frame;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdLoaded;

class AppnextAdLoadedListener implements OnAdLoaded {
	private final AppConfig adController;

	AppnextAdLoadedListener(AppConfig adController) {
		this.adController = adController;
	}

	@Override
	public void adLoaded(String bannerId, AppnextAdCreativeType creativeType) {
		// startCooldown runs only after showAd returns normally; if showAd throws, the cooldown is
		// skipped and the exception ends here.
		try {
			adController.appnextInterstitial.showAd();
			adController.startCooldown();
		}catch (Exception e) {
		}
	}
}
