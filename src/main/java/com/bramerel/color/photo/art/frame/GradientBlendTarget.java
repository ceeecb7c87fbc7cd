/*
 * Glide target for a gradient image: once it arrives, both loaders close and the gradient is
 * blended onto a copy of the editor's current bitmap with prefixes[6].
 */
package com.bramerel.color.photo.art.frame;

import android.graphics.Bitmap;

class GradientBlendTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap>{
	private final Activity_Editor editor;

	GradientBlendTarget(Activity_Editor editor) {
		this.editor = editor;
	}

	@Override
	public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
		editor.progressHelper.dismissDialog();
		editor.dismissLoader();
		// A mutable copy with the same config, so currentBitmap itself is not the bitmap passed to
		// blendLayers.
		Bitmap bitmap = editor.currentBitmap.copy(editor.currentBitmap.getConfig(),true);
		// Stretched without filtering to the copy's exact width and height, so both layers line up
		// pixel for pixel even when their aspect ratios differ.
		Bitmap bitmap2 = Bitmap.createScaledBitmap(resource,bitmap.getWidth(),bitmap.getHeight(),false);
		editor.blendLayers(bitmap2,bitmap,editor.appSettings.prefixes[6]);
	}
}
