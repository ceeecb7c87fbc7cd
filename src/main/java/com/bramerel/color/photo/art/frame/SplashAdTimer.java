package com.bramerel.color.photo.art.frame;

import android.os.CountDownTimer;

class SplashAdTimer extends CountDownTimer {
	private final Activity_Splash splash_1;

	SplashAdTimer(Activity_Splash splash, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		splash_1 = splash;
	}

	@Override
	public void onFinish() {
		splash_1.config.showNativeAd(splash_1.getApplicationContext(), splash_1.nativeAdBar, R.layout.ads_install);
	}

	@Override
	public void onTick(long millisUntilFinished) {}
}
