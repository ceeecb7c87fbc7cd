/*
 * Adds an emoji sticker by looking up drawable stickeremojiN at runtime, where N is the adapter
 * position plus one, so position 0 maps to stickeremoji1.
 */
package com.bramerel.color.photo.art.frame;

import android.view.View;

class EmojiStickerClickListener implements View.OnClickListener {
    final Activity_Editor.EmojiAdapter adapter;
    final int position;
    EmojiStickerClickListener(Activity_Editor.EmojiAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        adapter.editor.addStickerClipart(
                adapter.editor.getResources().getIdentifier("stickeremoji" + (position + 1), "drawable",
                        adapter.editor.getPackageName()));
    }
}
