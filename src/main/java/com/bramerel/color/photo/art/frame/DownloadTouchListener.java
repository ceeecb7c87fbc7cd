/*
 * On each touch-up on the watched view, this calls the download screen's countAndShowAd. Returning
 * false leaves the touch unconsumed, so the view's normal handling still runs.
 */
package com.bramerel.color.photo.art.frame;

import android.view.MotionEvent;
import android.view.View;

class DownloadTouchListener implements View.OnTouchListener {
	private final Activity_Download download;

	DownloadTouchListener(Activity_Download download) {
		this.download = download;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_UP)
			download.countAndShowAd();
		return false;
	}
}
