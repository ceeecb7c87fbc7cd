/*
 * Picasso load callback for one download-grid cell. Success hides the cell's progress bar, while
 * an error makes it visible, so a cell whose image failed keeps showing its progress bar.
 */
package com.bramerel.color.photo.art.frame;

import android.view.View;

class DownloadProgressCallback implements com.squareup.picasso.Callback{
	private final Activity_Download.DownloadGridAdapter adapter;
	private final Activity_Download.DownloadGridAdapter.DownloadViewHolder holder;

	DownloadProgressCallback(Activity_Download.DownloadGridAdapter adapter, Activity_Download.DownloadGridAdapter.DownloadViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	public void onError() {
		holder.progressBar.setVisibility(View.VISIBLE);
	}

	public void onSuccess() {
		holder.progressBar.setVisibility(View.GONE);
	}
}
