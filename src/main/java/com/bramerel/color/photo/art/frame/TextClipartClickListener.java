/*
 * Passes each click on this view to the editor's hideKeyboardAndStopClipart, with no other effect.
 */
package com.bramerel.color.photo.art.frame;

import android.view.View;

class TextClipartClickListener implements View.OnClickListener {
	private final Activity_Editor editor;

	TextClipartClickListener(Activity_Editor editor) {
		this.editor = editor;
	}

	@Override
	public void onClick(View v) {
		editor.hideKeyboardAndStopClipart();
	}
}
