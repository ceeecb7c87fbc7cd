package com.bramerel.color.photo.art.frame;

import android.view.View;

class EditorClickListener implements View.OnClickListener {
	private final Activity_Editor editor;

	EditorClickListener(Activity_Editor editor) {
		this.editor = editor;
	}

	@Override
	public void onClick(View v) {
		editor.hideKeyboardAndStopClipart();
	}
}
