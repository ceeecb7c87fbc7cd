package com.bramerel.color.photo.art.frame;

import android.os.CountDownTimer;

/**
 * One-shot delay that turns AppConfig's adsEnabled back on when it finishes.
 */
class AdDelayTimer extends CountDownTimer {

    final AppConfig appConfig;

    AdDelayTimer(AppConfig appConfig, long millisInFuture, long tickInterval) {
        super(millisInFuture, tickInterval);
        this.appConfig = appConfig;
    }

    /**
     * Ticks are ignored; only the finish matters.
     */
    public void onTick(long millisUntilFinished) {
    }

    public void onFinish() {
        this.appConfig.adsEnabled = true;
    }

}
