/*
 * Passes a delete click on a grid cell to Activity_Download.confirmDelete with the position fixed
 * at construction, so the listener must be built for the cell's current position.
 */
package com.bramerel.color.photo.art.frame;

import android.view.View;

class DownloadDeleteClickListener implements View.OnClickListener {
	private final Activity_Download.DownloadGridAdapter adapter;
	private final int position;

	DownloadDeleteClickListener(Activity_Download.DownloadGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.download.confirmDelete(position);
	}
}
