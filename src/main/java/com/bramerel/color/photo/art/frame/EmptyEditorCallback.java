/*
 * ClipartCallback whose onAction is empty, so clipart actions reported through it change nothing
 * in the editor.
 */
package com.bramerel.color.photo.art.frame;

import com.clipart.sticker.view.ClipartCallback;

class EmptyEditorCallback implements ClipartCallback {

    final Activity_Editor editor;

    EmptyEditorCallback(Activity_Editor main) {
        this.editor = main;
    }

    public void onAction() {
    }
}
