package com.bramerel.color.photo.art.frame;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

class EditorOptionClickListener implements View.OnClickListener {
	final Activity_Editor.OptionAdapter section_1;
	private final int position_t;

	EditorOptionClickListener(Activity_Editor.OptionAdapter section_, int position) {
		section_1 = section_;
		position_t = position;
	}

	@Override
	public void onClick(View v) {
		Activity_Editor.OptionAdapter section = section_1;
		section.editor.progressHelper.dismissDialog();
		Activity_Editor.OptionAdapter section_ = section_1;
		int position = position_t;
		if(section_.mode==0){
			Activity_Editor editor = section_.editor;
			if(editor.selectedEffectIndex!=position) {
				editor.lockedIndex = position;
				if (editor.appSettings.extraStrings[position].equalsIgnoreCase("1")) {
					section_1.editor.showUnlockDialog();
				} else {
					if (position == 0) {
						section_1.editor.progressHelper.dismissDialog();
						section_1.editor.dismissLoader();
						editor.selectedImageView.setImageBitmap(editor.appSettings.bitmap);
						editor.currentBitmap = editor.appSettings.bitmap;
						editor.applyEffect();
						section_1.editor.selectedEffectIndex = position;
					} else {
						section_1.editor.showLoader("Applying Effect...");
						editor.effectTask = editor.new ApplyEffectTask();
						section_1.editor.effectTask.execute(new String[0]);
					}
				}
			}
		}else if(section_.mode==1){
			if(position==0){
				section_1.editor.disableEffectTab();
				section_1.editor.progressHelper.dismissDialog();
				section_1.editor.dismissLoader();
				section_1.editor.selectedFrameView.setImageResource(0);
			}else {
				section_1.editor.enableEffectTab();
				section_1.editor.showLoader("Applying Frame...");
				com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(section_1.editor.getApplicationContext());
				com.bumptech.glide.BitmapTypeRequest<String> requestBuilder = requestManager.load(section_1.editor.appSettings.replaceTemplate(section_1.items.get(position).getValue())).asBitmap();
				requestBuilder.listener(new GlideImageListener(this));
				requestBuilder.into(section_1.editor.selectedFrameView);
			}
			section_1.editor.selectedFrameIndex = position;
		}else if(section_.mode==2){
			if(position==0){
				section_1.editor.actionType=0;
				section_1.editor.blurImageView.setColorFilter(0);
				section_1.editor.blurImageView.clearColorFilter();
				section_1.editor.selectedImageView.setColorFilter(0);
				section_1.editor.selectedImageView.clearColorFilter();
				section_1.editor.selectedImageView.setImageBitmap(section_1.editor.currentBitmap);
				section_1.editor.refreshBlur();
			}else{
				section_1.editor.actionType=1;
				section_1.editor.tintColor=Color.parseColor("#"+section_1.items.get(position).getValue());
				section_1.editor.tintMode=section_1.items.get(position).getMode();
				section_1.editor.selectedImageView.setColorFilter(Color.parseColor("#"+section_1.items.get(position).getValue()),section_1.items.get(position).getMode());
				try {
					section_1.editor.cachedBitmap = ((BitmapDrawable) section_1.editor.selectedImageView.getDrawable()).getBitmap();
					if(section_1.editor.cachedBitmap !=null){
						Bitmap temp = section_1.editor.cachedBitmap.copy(section_1.editor.cachedBitmap.getConfig(),true);
						section_1.editor.blurImageView.setVisibility(View.VISIBLE);
						section_1.editor.blurImageView.setImageBitmap(section_1.editor.blurBitmap(temp));
						section_1.editor.blurImageView.setColorFilter(section_1.editor.tintColor,section_1.editor.tintMode);
						temp.recycle();
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}
			section_1.editor.selectedGradientIndex=0;
			section_1.editor.selectedFilterIndex=position;
		}else if(section_.mode==3){
			if(position==0){
				section_1.editor.actionType=0;
				section_1.editor.blurImageView.setColorFilter(0);
				section_1.editor.blurImageView.clearColorFilter();
				section_1.editor.selectedImageView.setColorFilter(0);
				section_1.editor.selectedImageView.clearColorFilter();
				section_1.editor.selectedImageView.setImageBitmap(section_1.editor.currentBitmap);
				section_1.editor.refreshBlur();
			}else{
				section_1.editor.actionType=2;
				section_1.editor.blurImageView.setColorFilter(0);
				section_1.editor.blurImageView.clearColorFilter();
				section_1.editor.selectedImageView.setColorFilter(0);
				section_1.editor.selectedImageView.clearColorFilter();
				section_1.editor.progressHelper.showDialog();
				com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(section_1.editor.getApplicationContext());
				com.bumptech.glide.BitmapTypeRequest<String> requestBuilder = requestManager.load(section_1.editor.appSettings.replaceTemplate(section_1.items.get(position).getValue())).asBitmap();
				requestBuilder.into(new BitmapTarget(this));
			}
			section_1.editor.selectedFilterIndex=0;
			section_1.editor.selectedGradientIndex=position;
		}
		section_1.notifyDataSetChanged();
	}
}
