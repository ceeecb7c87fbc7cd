/*
 * Gallery handler callback: message code 123 makes the ad bar visible, and returning false lets
 * the Handler process every message as well.
 */
package com.bramerel.color.photo.art.frame;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class GalleryHandler implements Handler.Callback{
	private final Activity_Gallery gallery;

	GalleryHandler(Activity_Gallery gallery) {
		this.gallery = gallery;
	}

	public boolean handleMessage(Message msg) {
		if(msg.what == 123){
			gallery.adBar.setVisibility(View.VISIBLE);
		}
		return false;
	}
}
