/*
 * Polls for a rewarded video while the loader dialog is up: each time the countdown finishes it
 * checks the AdMob rewarded ad first, then the Unity "rewardedVideo" placement, and shows
 * whichever is ready. When neither is ready it restarts the countdown through startCountdown, and
 * once rewardStatus has passed 7 it closes the loader and shows a toast instead.
 */
package com.bramerel.color.photo.art.frame;

import android.os.CountDownTimer;
import android.widget.Toast;

import com.unity3d.ads.UnityAds;

class RewardTimer extends CountDownTimer {

    final Activity_Editor editor;

    RewardTimer(Activity_Editor owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.editor = owner;
    }

    public void onTick(long millisUntilFinished) {
    }

    public void onFinish() {
        // Counted on every finish. WatchAdClickListener starts it at 0, so the eighth empty
        // finish makes it 8, and then polling stops.
        this.editor.rewardStatus++;
        // AdMob wins when both are ready, since it is checked first; cancelCountdown stops further
        // polling before the ad is shown.
        if (this.editor.rewardedAd.isLoaded()) {
            this.editor.cancelCountdown();
            try {
                this.editor.progressHelper.dismissDialog();
            } catch (Exception ignored) {
            }
            this.editor.rewardedAd.show();
        } else if (UnityAds.isReady("rewardedVideo")) {
            this.editor.cancelCountdown();
            try {
                this.editor.progressHelper.dismissDialog();
            } catch (Exception ignored) {
            }
            UnityAds.show(this.editor, "rewardedVideo");
        } else {
            if (this.editor.rewardStatus > 7) {
                try {
                    this.editor.progressHelper.dismissDialog();
                } catch (Exception ignored) {
                }
                Toast.makeText(this.editor, "Sorry! No video available. Please try again!", Toast.LENGTH_SHORT).show();
                return;
            }
            this.editor.startCountdown();
        }
    }
}
