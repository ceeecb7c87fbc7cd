package com.bramerel.color.photo.art.frame;

import android.view.View;
import android.widget.ProgressBar;

class PagerProgressCallback implements c.c.a.l{
	private final Activity_Pager.ImagePagerAdapter adapter;
	private final ProgressBar progressBar;

	PagerProgressCallback(Activity_Pager.ImagePagerAdapter adapter, ProgressBar progressBar) {
		this.adapter = adapter;
		this.progressBar = progressBar;
	}

	public void a() {
		progressBar.setVisibility(View.VISIBLE);
	}

	public void onSuccess() {
		progressBar.setVisibility(View.GONE);
	}
}
