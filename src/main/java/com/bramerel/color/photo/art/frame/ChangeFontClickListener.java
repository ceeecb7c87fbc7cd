/*
 * Click handler that asks the editor to show its list dialog; which view was clicked does not
 * matter.
 */
package com.bramerel.color.photo.art.frame;

import android.view.View;

class ChangeFontClickListener implements View.OnClickListener {

    final Activity_Editor editor;

    ChangeFontClickListener(Activity_Editor owner) {
        this.editor = owner;
    }

    public void onClick(View view) {
        this.editor.showListDialog();
    }
}
