/*
 * Glide target for an image downloaded into the editor. It dismisses the progress dialog and
 * scales the download to the size of a mutable copy of the current bitmap. It then blends the two,
 * passing prefixes[6] from the editor's settings.
 */
package com.bramerel.color.photo.art.frame;

import android.graphics.Bitmap;

class BitmapTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final EditorOptionClickListener listener;
    BitmapTarget(EditorOptionClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
        listener.adapter.editor.progressHelper.dismissDialog();
        Bitmap tmp = listener.adapter.editor.currentBitmap.copy(listener.adapter.editor.currentBitmap.getConfig(), true);
        resource = Bitmap.createScaledBitmap(resource, tmp.getWidth(), tmp.getHeight(), false);
        listener.adapter.editor.blendLayers(resource, tmp, listener.adapter.editor.appSettings.prefixes[6]);
    }
}
