/*
 * Dialog button handler that dismisses the dialog and leaves the splash activity running.
 */
package com.bramerel.color.photo.art.frame;

import android.content.DialogInterface;

class SplashDialogDismissListener implements DialogInterface.OnClickListener {
	private final Activity_Splash splash;

	SplashDialogDismissListener(Activity_Splash splash) {
		this.splash = splash;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
