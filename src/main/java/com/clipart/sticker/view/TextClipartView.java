package com.clipart.sticker.view;

import android.content.Context;

/**
 * A text clipart: the editor hands it the text drawn into a bitmap.
 */
public class TextClipartView extends StickerView {
	public TextClipartView(Context context, ClipartCallback callback) {
		super(context, callback);
	}
}
