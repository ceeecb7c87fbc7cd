/*
 * A dialog button handler with an empty body: pressing it changes nothing, so the file and the
 * list stay as they were.
 */
package com.bramerel.color.photo.art.frame;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener{
	private final Activity_Download download;

	DeleteCancelListener(Activity_Download download) {
		this.download = download;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
