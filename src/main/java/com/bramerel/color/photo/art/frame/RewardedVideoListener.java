/*
 * AdMob rewarded-video listener that acts only when the user earns the reward, unlocking the
 * effect in the editor; every other lifecycle callback is empty.
 */
package com.bramerel.color.photo.art.frame;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

class RewardedVideoListener implements RewardedVideoAdListener {

    final Activity_Editor editor;

    RewardedVideoListener(Activity_Editor main) {
        this.editor = main;
    }

    /**
     * The reward item's type and amount are ignored; any reward unlocks the same effect.
     */
    public void onRewarded(RewardItem item) {
        this.editor.unlockEffect();
    }

    public void onRewardedVideoAdClosed() {
    }

    public void onRewardedVideoAdFailedToLoad(int i) {
    }

    public void onRewardedVideoAdLeftApplication() {
    }

    public void onRewardedVideoAdLoaded() {
    }

    public void onRewardedVideoAdOpened() {
    }

    public void onRewardedVideoCompleted() {
    }

    public void onRewardedVideoStarted() {
    }
}
