package com.bramerel.color.photo.art.frame;

import android.graphics.Bitmap;

class EditorBitmapTarget extends c.a.a.h.b.g<Bitmap>{
	private final Activity_Editor editor;

	EditorBitmapTarget(Activity_Editor editor) {
		this.editor = editor;
	}

	@Override
	public void a(Bitmap resource, c.a.a.h.a.c_2<? super Bitmap> transition) {
		editor.progressHelper.hide();
		editor.dismissLoader();
		Bitmap bitmap = editor.currentBitmap.copy(editor.currentBitmap.getConfig(),true);
		Bitmap bitmap2 = Bitmap.createScaledBitmap(resource,bitmap.getWidth(),bitmap.getHeight(),false);
		editor.blendLayers(bitmap2,bitmap,editor.appSettings.prefixes[6]);
	}
}
