/*
 * Receives Appnext ad-opened callbacks for the held AppConfig; opening an ad changes no state
 * here.
 */
package com.bramerel.color.photo.art.frame;

import com.appnext.core.callbacks.OnAdOpened;

class AppnextAdOpenedListener implements OnAdOpened {
	private final AppConfig adController;

	AppnextAdOpenedListener(AppConfig adController) {
		this.adController = adController;
	}

	@Override
	public void adOpened() {}
}
