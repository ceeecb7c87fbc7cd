/*
 * Updates the download screen from handler messages. Code 123 reveals the ad bar, and code 1
 * refreshes the grid from adHelper.historyNames. An empty list hides the grid and shows the
 * no-data text instead.
 */
package com.bramerel.color.photo.art.frame;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class DownloadHandler implements Handler.Callback {
	private final Activity_Download download;

	DownloadHandler(Activity_Download download) {
		this.download = download;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if(msg.what == 123){
			download.adBar.setVisibility(View.VISIBLE);
		}
		if(msg.what==1){
			if(download.adHelper.historyNames.size()>0){
				// The adapter is created and attached on the first refresh that has items; later
				// refreshes only notify it that the data changed.
				if(download.downloadAdapter ==null){
					download.downloadAdapter = download.new DownloadGridAdapter();
					download.gridView.setAdapter(download.downloadAdapter);
				}
				else download.downloadAdapter.notifyDataSetChanged();
				download.gridView.setVisibility(View.VISIBLE);
				download.noDataText.setVisibility(View.GONE);
			}else{
				download.gridView.setVisibility(View.GONE);
				download.noDataText.setVisibility(View.VISIBLE);
			}
		}
		return false;
	}
}
