/*
 * Click handler that opens the editor's color picker through showColorPicker; which view was
 * clicked is ignored.
 */
package com.bramerel.color.photo.art.frame;

import android.view.View;

class ChangeColorClickListener implements View.OnClickListener {

    final Activity_Editor editor;

    ChangeColorClickListener(Activity_Editor owner) {
        this.editor = owner;
    }

    public void onClick(View view) {
        this.editor.showColorPicker();
    }
}
