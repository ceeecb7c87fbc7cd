/*
 * Sends a click on this view to the editor's hideKeyboardAndStopClipart and does nothing else.
 */
package com.bramerel.color.photo.art.frame;

import android.view.View;

class StickerClickListener implements View.OnClickListener {
	private final Activity_Editor editor;

	StickerClickListener(Activity_Editor editor) {
		this.editor = editor;
	}

	@Override
	public void onClick(View v) {
		editor.hideKeyboardAndStopClipart();
	}
}
