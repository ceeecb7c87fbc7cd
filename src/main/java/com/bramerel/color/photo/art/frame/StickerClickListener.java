package com.bramerel.color.photo.art.frame;

import android.view.View;

class StickerClickListener implements View.OnClickListener {
	private final Activity_Editor editor_1;

	StickerClickListener(Activity_Editor editor) {
		editor_1 = editor;
	}

	@Override
	public void onClick(View v) {
		editor_1.hideKeyboardAndStopClipart();
	}
}
