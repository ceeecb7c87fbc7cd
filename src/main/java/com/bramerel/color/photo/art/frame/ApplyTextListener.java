/*
 * Handles the editor's text-apply button. Non-empty trimmed input becomes a text clipart, with
 * font size 10 used when no positive size is set, and then the open dialog closes. Blank input
 * only shows a toast.
 */
package com.bramerel.color.photo.art.frame;

import android.view.View;
import android.widget.Toast;

class ApplyTextListener implements View.OnClickListener {
    final Activity_Editor editor;
    ApplyTextListener(Activity_Editor editor) {
        this.editor = editor;
    }
    public void onClick(View view) {
        if (editor.textEdit.getText().toString().trim().length() > 0) {
            if (editor.fontSize <= 0) {
                editor.fontSize = 10;
            }
            editor.sampleText = editor.textEdit.getText().toString().trim();
            editor.addTextClipart();

            if (editor.textDialog != null && editor.textDialog.isShowing()) {
                editor.textDialog.dismiss();
            }

        } else {
            Toast.makeText(editor.getApplicationContext(), "Please enter yout text", Toast.LENGTH_SHORT).show();
        }
    }
}
