/*
 * Dialog button handler that only closes the dialog it belongs to; no editor state, timer or ad
 * request is touched.
 */
package com.bramerel.color.photo.art.frame;

import android.content.DialogInterface;

class DeclineAdClickListener implements DialogInterface.OnClickListener {

    final Activity_Editor editor;

    DeclineAdClickListener(Activity_Editor owner) {
        this.editor = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
