/*
 * Video lifecycle callback holding an AppConfig; its onVideoEnd override only defers to the
 * superclass behavior.
 */
package com.bramerel.color.photo.art.frame;

import com.google.android.gms.ads.VideoController;

class VideoLifecycleListener extends VideoController.VideoLifecycleCallbacks {
	private final AppConfig adController;

	VideoLifecycleListener(AppConfig appConfig) {
		adController = appConfig;
	}

	public void onVideoEnd() {
		super.onVideoEnd();
	}
}
