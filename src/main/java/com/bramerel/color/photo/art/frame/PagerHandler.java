/*
 * Pager handler callback: message code 123 makes the ad bar visible, and returning false lets the
 * Handler process the message as well.
 */
package com.bramerel.color.photo.art.frame;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class PagerHandler implements Handler.Callback{
	private final Activity_Pager pager;

	PagerHandler(Activity_Pager pager) {
		this.pager = pager;
	}

	public boolean handleMessage(Message msg) {
		if(msg.what == 123){
			pager.adBar.setVisibility(View.VISIBLE);
		}
		return false;
	}
}
