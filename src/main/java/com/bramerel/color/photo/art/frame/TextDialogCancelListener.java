/*
 * Closes the editor's textDialog on click, and ignores the click when that dialog is null or no
 * longer showing.
 */
package com.bramerel.color.photo.art.frame;

import android.view.View;

class TextDialogCancelListener implements View.OnClickListener {
    final Activity_Editor editor;
    TextDialogCancelListener(Activity_Editor editor) {
        this.editor = editor;
    }
    public void onClick(View v) {
        if (editor.textDialog != null && editor.textDialog.isShowing()) {
            editor.textDialog.dismiss();
        }
    }
}
