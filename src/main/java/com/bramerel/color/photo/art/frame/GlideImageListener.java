package com.bramerel.color.photo.art.frame;

import android.graphics.Bitmap;

class GlideImageListener implements c.a.a.h.d_2<String, Bitmap> {
    final EditorOptionClickListener listener;
    GlideImageListener(EditorOptionClickListener listener) {
        this.listener = listener;
    }
    @Override
    public boolean a(Exception e, String model, c.a.a.h.b.j<Bitmap> target, boolean isFirstResource) {
        listener.section.editor.dismissLoader();
        return false;
    }
    @Override
    public boolean a(Bitmap resource, String model, c.a.a.h.b.j<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        listener.section.editor.dismissLoader();
        return false;
    }
}
