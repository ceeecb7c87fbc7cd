/*
 * Handles a tap on an editor option cell, where the adapter's mode decides what the position
 * means: mode 0 is effects, 1 frames, 2 tint filters and 3 gradient images. Each branch writes its
 * selection back into the shared editor, and the adapter is refreshed at the end. Frame and
 * gradient images load asynchronously through Glide, with GlideImageListener or BitmapTarget given
 * this listener to receive the result.
 */
package com.bramerel.color.photo.art.frame;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

class EditorOptionClickListener implements View.OnClickListener {
	final Activity_Editor.OptionAdapter adapter;
	private final int position;

	EditorOptionClickListener(Activity_Editor.OptionAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Any progress dialog still open is dismissed first, whatever the mode.
		adapter.editor.progressHelper.dismissDialog();
		if(adapter.mode==0){
			Activity_Editor editor = adapter.editor;
			// Tapping the effect that is already selected changes nothing; otherwise lockedIndex
			// is recorded even when the effect turns out to be locked.
			if(editor.selectedEffectIndex!=position) {
				editor.lockedIndex = position;
				// When the extraStrings entry for this position equals "1", ignoring case, the
				// unlock dialog is shown instead, and selectedEffectIndex is left unchanged.
				if (editor.appSettings.extraStrings[position].equalsIgnoreCase("1")) {
					adapter.editor.showUnlockDialog();
				} else {
					// Position 0 restores appSettings.bitmap synchronously and sets
					// selectedEffectIndex at once; other positions start ApplyEffectTask behind a
					// loader and do not set it here.
					if (position == 0) {
						adapter.editor.progressHelper.dismissDialog();
						adapter.editor.dismissLoader();
						editor.selectedImageView.setImageBitmap(editor.appSettings.bitmap);
						editor.currentBitmap = editor.appSettings.bitmap;
						editor.applyEffect();
						adapter.editor.selectedEffectIndex = position;
					} else {
						adapter.editor.showLoader("Applying Effect...");
						editor.effectTask = editor.new ApplyEffectTask();
						adapter.editor.effectTask.execute(new String[0]);
					}
				}
			}
		}else if(adapter.mode==1){
			// Frame 0 clears the frame image and disables the effect tab; any other frame
			// re-enables that tab.
			if(position==0){
				adapter.editor.disableEffectTab();
				adapter.editor.progressHelper.dismissDialog();
				adapter.editor.dismissLoader();
				adapter.editor.selectedFrameView.setImageResource(0);
			}else {
				adapter.editor.enableEffectTab();
				adapter.editor.showLoader("Applying Frame...");
				com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(adapter.editor.getApplicationContext());
				// The item value goes through replaceTemplate before Glide loads it as a bitmap,
				// and the listener is attached before into() so that it observes this request.
				com.bumptech.glide.BitmapTypeRequest<String> requestBuilder = requestManager.load(adapter.editor.appSettings.replaceTemplate(adapter.items.get(position).getValue())).asBitmap();
				requestBuilder.listener(new GlideImageListener(this));
				requestBuilder.into(adapter.editor.selectedFrameView);
			}
			// Set immediately, before the asynchronous frame load has finished.
			adapter.editor.selectedFrameIndex = position;
		}else if(adapter.mode==2){
			// In modes 2 and 3, position 0 clears the filters on both views, shows currentBitmap
			// again and rebuilds the blur.
			if(position==0){
				adapter.editor.actionType=0;
				adapter.editor.blurImageView.setColorFilter(0);
				adapter.editor.blurImageView.clearColorFilter();
				adapter.editor.selectedImageView.setColorFilter(0);
				adapter.editor.selectedImageView.clearColorFilter();
				adapter.editor.selectedImageView.setImageBitmap(adapter.editor.currentBitmap);
				adapter.editor.refreshBlur();
			}else{
				adapter.editor.actionType=1;
				// The item value is a hex color without its leading '#', for example "FF0000"
				// becomes #FF0000; parseColor throws IllegalArgumentException on an unparsable
				// value.
				adapter.editor.tintColor=Color.parseColor("#"+adapter.items.get(position).getValue());
				adapter.editor.tintMode=adapter.items.get(position).getMode();
				adapter.editor.selectedImageView.setColorFilter(Color.parseColor("#"+adapter.items.get(position).getValue()),adapter.items.get(position).getMode());
				try {
					// A mutable copy of the displayed bitmap is blurred, tinted the same way on
					// blurImageView, and recycled after the result is set.
					adapter.editor.cachedBitmap = ((BitmapDrawable) adapter.editor.selectedImageView.getDrawable()).getBitmap();
					if(adapter.editor.cachedBitmap !=null){
						Bitmap temp = adapter.editor.cachedBitmap.copy(adapter.editor.cachedBitmap.getConfig(),true);
						adapter.editor.blurImageView.setVisibility(View.VISIBLE);
						adapter.editor.blurImageView.setImageBitmap(adapter.editor.blurBitmap(temp));
						adapter.editor.blurImageView.setColorFilter(adapter.editor.tintColor,adapter.editor.tintMode);
						temp.recycle();
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}
			// Mode 3 does the reverse, so after a tap in mode 2 or 3 at most one of the two
			// indexes is non-zero.
			adapter.editor.selectedGradientIndex=0;
			adapter.editor.selectedFilterIndex=position;
		}else if(adapter.mode==3){
			if(position==0){
				adapter.editor.actionType=0;
				adapter.editor.blurImageView.setColorFilter(0);
				adapter.editor.blurImageView.clearColorFilter();
				adapter.editor.selectedImageView.setColorFilter(0);
				adapter.editor.selectedImageView.clearColorFilter();
				adapter.editor.selectedImageView.setImageBitmap(adapter.editor.currentBitmap);
				adapter.editor.refreshBlur();
			}else{
				// Filters are cleared from both views and a progress dialog is shown while the
				// gradient bitmap loads into BitmapTarget.
				adapter.editor.actionType=2;
				adapter.editor.blurImageView.setColorFilter(0);
				adapter.editor.blurImageView.clearColorFilter();
				adapter.editor.selectedImageView.setColorFilter(0);
				adapter.editor.selectedImageView.clearColorFilter();
				adapter.editor.progressHelper.showDialog();
				com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(adapter.editor.getApplicationContext());
				com.bumptech.glide.BitmapTypeRequest<String> requestBuilder = requestManager.load(adapter.editor.appSettings.replaceTemplate(adapter.items.get(position).getValue())).asBitmap();
				requestBuilder.into(new BitmapTarget(this));
			}
			adapter.editor.selectedFilterIndex=0;
			adapter.editor.selectedGradientIndex=position;
		}
		// Runs for every mode, including a repeated tap on the selected effect.
		adapter.notifyDataSetChanged();
	}
}
