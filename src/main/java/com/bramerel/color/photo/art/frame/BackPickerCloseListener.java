/*
 * Closes the editor's backPickerDialog on click. The null and isShowing checks make a click do
 * nothing if the dialog was never made or is already closed.
 */
package com.bramerel.color.photo.art.frame;

import android.view.View;

class BackPickerCloseListener implements View.OnClickListener {
	private final Activity_Editor editor;

	BackPickerCloseListener(Activity_Editor editor) {
		this.editor = editor;
	}

	@Override
	public void onClick(View v) {
		if(editor.backPickerDialog !=null && editor.backPickerDialog.isShowing())
			editor.backPickerDialog.dismiss();
	}
}
