/*
 * Dialog button handler that dismisses the dialog first and then finishes the splash activity.
 */
package com.bramerel.color.photo.art.frame;

import android.content.DialogInterface;

class SplashExitClickListener implements DialogInterface.OnClickListener {
	private final Activity_Splash splash;

	SplashExitClickListener(Activity_Splash splash) {
		this.splash = splash;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		splash.finish();
	}
}
