/*
 * Picasso callback for one pager page that hides that page's own progress bar once loading ends.
 * The bar is hidden whether the image loaded or failed.
 */
package com.bramerel.color.photo.art.frame;

import android.view.View;
import android.widget.ProgressBar;

class PagerProgressCallback implements com.squareup.picasso.Callback{
	private final Activity_Pager.ImagePagerAdapter adapter;
	private final ProgressBar progressBar;

	PagerProgressCallback(Activity_Pager.ImagePagerAdapter adapter, ProgressBar progressBar) {
		this.adapter = adapter;
		this.progressBar = progressBar;
	}

	public void onError() {
		progressBar.setVisibility(View.GONE);
	}

	public void onSuccess() {
		progressBar.setVisibility(View.GONE);
	}
}
