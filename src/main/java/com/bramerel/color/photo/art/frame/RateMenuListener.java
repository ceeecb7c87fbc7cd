/*
 * Opens the store page of this app's own package through the splash screen's config on click, with
 * no dialog involved.
 */
package com.bramerel.color.photo.art.frame;

import android.view.View;

class RateMenuListener implements View.OnClickListener {
	private final Activity_Splash splash;

	RateMenuListener(Activity_Splash splash) {
		this.splash = splash;
	}

	@Override
	public void onClick(View v) {
		splash.config.openStorePage(splash, splash.getPackageName());
	}
}
