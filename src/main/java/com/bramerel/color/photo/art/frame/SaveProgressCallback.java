/*
 * Hides the save screen's progress bar when Picasso finishes, on both success and error.
 */
package com.bramerel.color.photo.art.frame;

import android.view.View;

class SaveProgressCallback implements com.squareup.picasso.Callback{
	private final Activity_Save save;

	SaveProgressCallback(Activity_Save save) {
		this.save = save;
	}

	public void onError() {
		save.progressBar.setVisibility(View.GONE);
	}

	public void onSuccess() {
		save.progressBar.setVisibility(View.GONE);
	}
}
