package com.bramerel.color.photo.art.frame;

import android.view.View;

class ColorConfirmClickListener implements View.OnClickListener {
	private final Activity_Editor editor;

	ColorConfirmClickListener(Activity_Editor editor) {
		this.editor = editor;
	}

	@Override
	public void onClick(View v) {
		editor.textColor = editor.colorPickerView.getColor();
		editor.changeColorButton.setTextColor(editor.textColor);
		editor.textEdit.setTextColor(editor.textColor);
		if(editor.colorPickerDialog !=null && editor.colorPickerDialog.isShowing())
			editor.colorPickerDialog.dismiss();
	}
}
