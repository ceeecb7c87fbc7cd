/*
 * Dialog button that starts a rewarded-video attempt: without a network connection it only shows a
 * toast; with one it shows the loader, resets rewardStatus and starts the countdown that
 * RewardTimer uses to poll for an ad.
 */
package com.bramerel.color.photo.art.frame;

import android.content.DialogInterface;
import android.widget.Toast;

class WatchAdClickListener implements DialogInterface.OnClickListener {

    final Activity_Editor editor;

    WatchAdClickListener(Activity_Editor owner) {
        this.editor = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (this.editor.appSettings.isNetworkConnected(this.editor.getApplicationContext())) {
            // An already loaded AdMob ad is shown at once; the loader and countdown below start in
            // either case.
            if (this.editor.rewardedAd.isLoaded()) {
                this.editor.rewardedAd.show();
            }

            this.editor.progressHelper.showDialog();
            this.editor.rewardStatus = 0;
            this.editor.startCountdown();
            return;
        }

        Toast.makeText(this.editor, "Please check your internet connection!", Toast.LENGTH_SHORT).show();

    }
}
