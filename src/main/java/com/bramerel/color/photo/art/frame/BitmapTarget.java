package com.bramerel.color.photo.art.frame;

import android.graphics.Bitmap;

class BitmapTarget extends c.a.a.h.b.g<Bitmap> {
    final EditorOptionClickListener listener;
    BitmapTarget(EditorOptionClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void a(Bitmap resource, c.a.a.h.a.c_2<? super Bitmap> glideAnimation) {
        listener.section.editor.progressHelper.dismiss();
        Bitmap tmp = listener.section.editor.currentBitmap.copy(listener.section.editor.currentBitmap.getConfig(), true);
        resource = Bitmap.createScaledBitmap(resource, tmp.getWidth(), tmp.getHeight(), false);
        listener.section.editor.blendLayers(resource, tmp, listener.section.editor.appSettings.prefixes[6]);
    }
}
