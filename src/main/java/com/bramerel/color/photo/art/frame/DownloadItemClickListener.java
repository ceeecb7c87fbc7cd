/*
 * Opens Activity_Pager for a tapped download grid cell, putting the position captured at
 * construction into the INDEX extra of the launch intent.
 */
package com.bramerel.color.photo.art.frame;

import android.content.Intent;
import android.view.View;

class DownloadItemClickListener implements View.OnClickListener {
	private final Activity_Download.DownloadGridAdapter adapter;
	private final int position;

	DownloadItemClickListener(Activity_Download.DownloadGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.download,Activity_Pager.class);
		intent.putExtra("INDEX",position);
		adapter.download.startActivity(intent);
	}
}
