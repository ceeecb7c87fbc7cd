package com.bramerel.color.photo.art.frame;

import android.content.DialogInterface;

class LaterButtonListener implements DialogInterface.OnClickListener {
	private final Activity_Splash splash;

	LaterButtonListener(Activity_Splash splash) {
		this.splash = splash;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
