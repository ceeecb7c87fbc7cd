package com.bramerel.color.photo.art.frame;

import android.view.View;

class SaveProgressCallback implements c.c.a.l{
	private final Activity_Save save;

	SaveProgressCallback(Activity_Save save) {
		this.save = save;
	}

	public void a() {
		save.progressBar.setVisibility(View.GONE);
	}

	public void onSuccess() {
		save.progressBar.setVisibility(View.GONE);
	}
}
