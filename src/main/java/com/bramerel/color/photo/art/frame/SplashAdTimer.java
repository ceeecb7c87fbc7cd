/*
 * Countdown whose ticks do nothing. When it finishes, it asks the splash screen's AppConfig to
 * show a native ad in nativeAdBar using the ads_install layout.
 */
package com.bramerel.color.photo.art.frame;

import android.os.CountDownTimer;

class SplashAdTimer extends CountDownTimer {
	private final Activity_Splash splash;

	SplashAdTimer(Activity_Splash splash, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.splash = splash;
	}

	@Override
	public void onFinish() {
		splash.config.showNativeAd(splash.getApplicationContext(), splash.nativeAdBar, R.layout.ads_install);
	}

	@Override
	public void onTick(long millisUntilFinished) {}
}
