/*
 * Receives Appnext ad-click callbacks while holding the AppConfig it was built with; a click
 * changes no state in that config.
 */
package com.bramerel.color.photo.art.frame;

import com.appnext.core.callbacks.OnAdClicked;

class AppnextAdClickedListener implements OnAdClicked {
	private final AppConfig adController;

	AppnextAdClickedListener(AppConfig adController) {
		this.adController = adController;
	}

	@Override
	public void adClicked() {}
}
