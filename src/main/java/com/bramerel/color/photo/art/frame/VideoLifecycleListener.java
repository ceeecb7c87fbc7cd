package com.bramerel.color.photo.art.frame;

import com.google.android.gms.ads.VideoController;

class VideoLifecycleListener extends VideoController.VideoLifecycleCallbacks {
	private final AppConfig adController;

	VideoLifecycleListener(AppConfig AppConfig) {
		adController = AppConfig;
	}

	public void onVideoEnd() {
		super.onVideoEnd();
	}
}
