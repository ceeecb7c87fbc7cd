/*
 * Click listener whose handler performs no action, so a tap on its view has no effect here.
 */
package com.bramerel.color.photo.art.frame;

import android.view.View;

class SplashEmptyClickListener implements View.OnClickListener {
	private final Activity_Splash splash;

	SplashEmptyClickListener(Activity_Splash splash) {
		this.splash = splash;
	}

	@Override
	public void onClick(View v) {
		// No action
	}
}
