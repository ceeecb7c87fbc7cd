package com.bramerel.color.photo.art.frame;

import android.content.DialogInterface;

import java.io.File;

/**
 * YES of the delete dialog: deletes the file at that position, drops it from the list and has
 * DownloadHandler redraw the grid.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {
	private final Activity_Download download;
	private final int position;

	DeleteConfirmListener(Activity_Download download, int position) {
		this.download = download;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new File(download.adHelper.historyNames.get(position)).delete();
		download.adHelper.historyNames.remove(position);
		Activity_Download.sHandler.sendEmptyMessage(1);
	}
}
