/*
 * Receives Appnext ad-error callbacks with an error string; the text is accepted but changes no
 * state in the held AppConfig.
 */
package com.bramerel.color.photo.art.frame;

import com.appnext.core.callbacks.OnAdError;

class AppnextAdErrorListener implements OnAdError {
	private final AppConfig adController;

	AppnextAdErrorListener(AppConfig adController) {
		this.adController = adController;
	}

	@Override
	public void adError(String error) {}
}
