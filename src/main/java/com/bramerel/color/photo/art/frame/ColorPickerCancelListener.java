/*
 * Closes the editor's colorPickerDialog on click. When that dialog was never made or is already
 * closed, the click does nothing, so a second click does no harm.
 */
package com.bramerel.color.photo.art.frame;

import android.view.View;

class ColorPickerCancelListener implements View.OnClickListener {
	private final Activity_Editor editor;

	ColorPickerCancelListener(Activity_Editor editor) {
		this.editor = editor;
	}

	@Override
	public void onClick(View v) {
		if(editor.colorPickerDialog !=null && editor.colorPickerDialog.isShowing())
			editor.colorPickerDialog.dismiss();
	}
}
