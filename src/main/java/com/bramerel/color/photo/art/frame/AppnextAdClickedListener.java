package com.bramerel.color.photo.art.frame;

import com.appnext.core.callbacks.OnAdClicked;

class AppnextAdClickedListener implements OnAdClicked {
	private final AdManager adController;

	AppnextAdClickedListener(AdManager adController) {
		this.adController = adController;
	}

	@Override
	public void adClicked() {}
}
