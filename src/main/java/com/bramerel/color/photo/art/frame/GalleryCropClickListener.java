/*
 * Sends a tapped gallery photo to Activity_Crop. The path at the captured position becomes a file
 * Uri set as the intent data, the crop screen starts without a transition animation, and the
 * gallery finishes.
 */
package com.bramerel.color.photo.art.frame;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

class GalleryCropClickListener implements View.OnClickListener {
	private final Activity_Gallery.PhotoGridAdapter adapter;
	private final int position;

	GalleryCropClickListener(Activity_Gallery.PhotoGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Uri uri = Uri.fromFile(new File(adapter.gallery.photoPaths.get(position)));
		Intent intent = new Intent(adapter.gallery.getApplicationContext(), Activity_Crop.class);
		intent.setData(uri);
		adapter.gallery.startActivity(intent);
		adapter.gallery.overridePendingTransition(0,0);
		adapter.gallery.finish();
	}
}
