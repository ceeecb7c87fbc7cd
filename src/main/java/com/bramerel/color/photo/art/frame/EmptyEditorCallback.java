package com.bramerel.color.photo.art.frame;

import com.base.clipart.callback.ClipartStyle;

/**
 * Clipart style callback whose action does nothing.
 */
class EmptyEditorCallback implements ClipartStyle {

    final Activity_Editor editor;

    EmptyEditorCallback(Activity_Editor main) {
        this.editor = main;
    }

    public void onAction() {
    }
}
