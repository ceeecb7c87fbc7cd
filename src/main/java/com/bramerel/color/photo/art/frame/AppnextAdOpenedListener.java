package com.bramerel.color.photo.art.frame;

import com.appnext.core.callbacks.OnAdOpened;

class AppnextAdOpenedListener implements OnAdOpened {
	private final AdManager adController;

	AppnextAdOpenedListener(AdManager adController) {
		this.adController = adController;
	}

	@Override
	public void adOpened() {}
}
