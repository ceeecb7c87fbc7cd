/*
 * Handler callback that maps message codes to editor actions: 123 shows the top ad container, 181
 * unlocks the effect, and any other code is ignored.
 */
package com.bramerel.color.photo.art.frame;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class EditorMessageHandler implements Handler.Callback {

    final Activity_Editor editor;

    EditorMessageHandler(Activity_Editor owner) {
        this.editor = owner;
    }

    public boolean handleMessage(Message msg) {
        int i = msg.what;
        if (i == 123) {
            this.editor.topAdContainer.setVisibility(View.VISIBLE);
        } else if (i == 181) {
            this.editor.unlockEffect();
        }
        // False leaves the message unconsumed, so the Handler's own handleMessage still runs.
        return false;
    }

}
