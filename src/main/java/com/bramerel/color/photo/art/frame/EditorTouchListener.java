/*
 * Touch listener that calls the editor's hideKeyboardAndStopClipart on every touch event, whatever
 * its action.
 */
package com.bramerel.color.photo.art.frame;

import android.view.MotionEvent;
import android.view.View;

class EditorTouchListener implements View.OnTouchListener {

    final Activity_Editor editor;

    EditorTouchListener(Activity_Editor owner) {
        this.editor = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.editor.hideKeyboardAndStopClipart();
        // False leaves the event unconsumed, so the touched view still handles it normally.
        return false;
    }

}
