/*
 * Click listener that toggles the editor's mirrored flag and shows check_yes or check_no in the
 * given view, so the flag and its icon change together.
 */
package com.bramerel.color.photo.art.frame;

import android.view.View;
import android.widget.ImageView;

class CheckToggleListener implements View.OnClickListener {
    final Activity_Editor editor;
    final ImageView checkView;

    CheckToggleListener(Activity_Editor editor, ImageView checkView) {
        this.editor = editor;
        this.checkView = checkView;
    }

    @Override
    public void onClick(View v) {
        editor.mirrored = !editor.mirrored;
        if (editor.mirrored) {
            checkView.setImageResource(R.drawable.check_yes);
        } else {
            checkView.setImageResource(R.drawable.check_no);
        }
    }
}
