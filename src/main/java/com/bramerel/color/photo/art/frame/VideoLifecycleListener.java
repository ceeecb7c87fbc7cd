package com.bramerel.color.photo.art.frame;

import com.google.android.gms.ads.VideoController;

class VideoLifecycleListener extends VideoController.VideoLifecycleCallbacks {
	private final AdManager adController;

	VideoLifecycleListener(AdManager AdManager) {
		adController = AdManager;
	}

	public void onVideoEnd() {
		super.onVideoEnd();
	}
}
