/*
 * Receives each colour chosen in a ColorPicker, stores it in the editor's textColor, and tints the
 * selected frame view with that same value.
 */
package com.bramerel.color.photo.art.frame;

import com.larswerkman.holocolorpicker.ColorPicker;

class BackColorChangeListener implements ColorPicker.OnColorChangedListener {
	private final Activity_Editor editor;

	BackColorChangeListener(Activity_Editor editor) {
		this.editor = editor;
	}

	@Override
	public void onColorChanged(int color) {
		editor.textColor = color;
		editor.selectedFrameView.setColorFilter(editor.textColor);
	}
}
