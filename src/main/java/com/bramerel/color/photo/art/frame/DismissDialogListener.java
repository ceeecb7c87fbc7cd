package com.bramerel.color.photo.art.frame;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final Activity_Editor editor;
    DismissDialogListener(Activity_Editor editor) {
        this.editor = editor;
    }
    public void onClick(View v) {
        if (editor.textDialog != null && editor.textDialog.isShowing()) {
            editor.textDialog.dismiss();
        }
    }
}
