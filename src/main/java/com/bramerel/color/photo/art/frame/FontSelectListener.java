/*
 * Stores the tapped font index in the editor, applies that typeface to both the font button and
 * the text field so they preview it, and closes the font list dialog if it is showing.
 */
package com.bramerel.color.photo.art.frame;

import android.view.View;

class FontSelectListener implements View.OnClickListener {
    final Activity_Editor.FontAdapter adapter;
    final int position;
    FontSelectListener(Activity_Editor.FontAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        adapter.editor.fontIndex = position;
        adapter.editor.changeFontButton.setTypeface(adapter.editor.fontTypefaces[adapter.editor.fontIndex]);
        adapter.editor.textEdit.setTypeface(adapter.editor.fontTypefaces[adapter.editor.fontIndex]);
        if(adapter.editor.listDialog != null && adapter.editor.listDialog.isShowing())
            adapter.editor.listDialog.dismiss();
    }
}
