/*
 * Glide request listener that hides the editor's loader whether the load fails or succeeds. Both
 * callbacks return false, so Glide still goes on to its normal target or error handling.
 */
package com.bramerel.color.photo.art.frame;

import android.graphics.Bitmap;

class GlideImageListener implements com.bumptech.glide.request.RequestListener<String, Bitmap> {
    final EditorOptionClickListener listener;
    GlideImageListener(EditorOptionClickListener listener) {
        this.listener = listener;
    }
    @Override
    public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
        listener.adapter.editor.dismissLoader();
        return false;
    }
    @Override
    public boolean onResourceReady(Bitmap resource, String model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        listener.adapter.editor.dismissLoader();
        return false;
    }
}
