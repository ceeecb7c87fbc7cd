/*
 * Crop screen handler: message code 123 reveals the ad bar and asks the crop view to redraw. Other
 * codes are ignored, and returning false lets the Handler process the message as well.
 */
package com.bramerel.color.photo.art.frame;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CropHandler implements Handler.Callback{
	private final Activity_Crop crop;

	CropHandler(Activity_Crop crop) {
		this.crop = crop;
	}

	public boolean handleMessage(Message msg) {
		if(msg.what == 123){
			crop.adBar.setVisibility(View.VISIBLE);
			crop.cropView.postInvalidate();
		}
		return false;
	}
}
