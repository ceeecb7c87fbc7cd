package com.bramerel.color.photo.art.frame;

import com.appnext.core.callbacks.OnAdError;

class AppnextAdErrorListener implements OnAdError {
	private final AdManager adController;

	AppnextAdErrorListener(AdManager adController) {
		this.adController = adController;
	}

	@Override
	public void adError(String error) {}
}
