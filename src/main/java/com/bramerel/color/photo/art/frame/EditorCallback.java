/*
 * Clipart callback for the editor; its onAction body is empty, so clipart actions trigger nothing
 * here.
 */
package com.bramerel.color.photo.art.frame;

import com.clipart.sticker.view.ClipartCallback;

class EditorCallback implements ClipartCallback {
	private final Activity_Editor editor;

	EditorCallback(Activity_Editor editor) {
		this.editor = editor;
	}

	public void onAction() {
	}
}
