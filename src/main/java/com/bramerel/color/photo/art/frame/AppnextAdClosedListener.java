/*
 * Reacts to an Appnext ad closing by calling startCooldown on the shared AppConfig, the only state
 * change this listener makes.
 */
package com.bramerel.color.photo.art.frame;

import com.appnext.core.callbacks.OnAdClosed;

class AppnextAdClosedListener implements OnAdClosed {
	private final AppConfig adController;

	AppnextAdClosedListener(AppConfig adController) {
		this.adController = adController;
	}

	@Override
	public void onAdClosed() {
		adController.startCooldown();
	}
}
