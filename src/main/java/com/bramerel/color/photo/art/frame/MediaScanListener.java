/*
 * Callback for when a media scan completes, built with a SaveImageTask; onScanCompleted receives
 * the path and Uri but changes no state.
 */
package com.bramerel.color.photo.art.frame;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener{
	private final Activity_Editor.SaveImageTask scanner;

	MediaScanListener(Activity_Editor.SaveImageTask scanner) {
		this.scanner = scanner;
	}

	public void onScanCompleted(String path, Uri uri) {
	}
}
