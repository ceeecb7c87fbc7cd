/*
 * Countdown that hides the splash layout by setting it to GONE when the interval ends; its ticks
 * do nothing.
 */
package com.bramerel.color.photo.art.frame;

import android.os.CountDownTimer;
import android.view.View;

class SplashHideTimer extends CountDownTimer {
	private final Activity_Splash splash;

	SplashHideTimer(Activity_Splash splash, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.splash = splash;
	}

	@Override
	public void onFinish() {
		splash.splashLayout.setVisibility(View.GONE);
	}

	@Override
	public void onTick(long millisUntilFinished) {}
}
