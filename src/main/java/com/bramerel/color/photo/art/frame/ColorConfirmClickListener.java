/*
 * Takes the color currently chosen in the editor's color picker and stores it as fillColor. It
 * then applies that color to the change-color button text and the edit text, and closes the picker
 * dialog.
 */
package com.bramerel.color.photo.art.frame;

import android.view.View;

class ColorConfirmClickListener implements View.OnClickListener {
	private final Activity_Editor editor;

	ColorConfirmClickListener(Activity_Editor editor) {
		this.editor = editor;
	}

	@Override
	public void onClick(View v) {
		editor.fillColor = editor.colorPickerView.getColor();
		editor.changeColorButton.setTextColor(editor.fillColor);
		editor.textEdit.setTextColor(editor.fillColor);
		// The guard leaves a null or already hidden dialog alone.
		if(editor.colorPickerDialog !=null && editor.colorPickerDialog.isShowing())
			editor.colorPickerDialog.dismiss();
	}
}
