package com.bramerel.color.photo.art.frame;

import colorpicker.ColorPicker;

class EditorColorChangeListener implements ColorPicker.a_2 {
	private final Activity_Editor editor;

	EditorColorChangeListener(Activity_Editor editor) {
		this.editor = editor;
	}

	@Override
	public void a(int color) {
		editor.textColor = color;
		editor.selectedFrameView.setColorFilter(editor.textColor);
	}
}
