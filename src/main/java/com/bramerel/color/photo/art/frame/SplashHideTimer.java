package com.bramerel.color.photo.art.frame;

import android.os.CountDownTimer;
import android.view.View;

class SplashHideTimer extends CountDownTimer {
	private final Activity_Splash splash_1;

	SplashHideTimer(Activity_Splash splash, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		splash_1 = splash;
	}

	@Override
	public void onFinish() {
		splash_1.splashLayout.setVisibility(View.GONE);
	}

	@Override
	public void onTick(long millisUntilFinished) {}
}
