/*
 * Moves a clipart image by translation as the finger drags, brings it to the front and selects it
 * on touch down, and draws a white border while it is selected.
 */
package com.clipart.sticker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * A clipart image on the editor's photo: a drag moves it, and the selected one shows a border.
 */
public class StickerView extends ImageView {
	private final ClipartCallback callback;
	private final Paint borderPaint = new Paint();
	private boolean selected;
	private float lastX, lastY;

	public StickerView(Context context, ClipartCallback callback) {
		super(context);
		this.callback = callback;
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(3);
		borderPaint.setColor(Color.WHITE);
	}

	public void setMirrored(boolean mirrored) {
		setScaleX(mirrored ? -1 : 1);
	}

	public void setup() {
		setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));
	}

	public void activate() {
		bringToFront();
		select();
	}

	public void select() {
		selected = true;
		invalidate();
	}

	public void deselect() {
		selected = false;
		invalidate();
	}

	public void setImage(Bitmap bitmap) {
		setImageBitmap(bitmap);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// Raw coordinates are used because getX and getY are relative to the view, which
				// itself moves during the drag.
				lastX = event.getRawX();
				lastY = event.getRawY();
				activate();
				if (callback != null) callback.onAction();
				break;
			case MotionEvent.ACTION_MOVE:
				// Example: a down at raw x 100 followed by a move at raw x 130 adds 30 to
				// translationX, and lastX becomes 130.
				setTranslationX(getTranslationX() + event.getRawX() - lastX);
				setTranslationY(getTranslationY() + event.getRawY() - lastY);
				lastX = event.getRawX();
				lastY = event.getRawY();
				break;
			case MotionEvent.ACTION_UP:
				performClick();
				break;
		}
		// Returning true for every action keeps this view receiving the rest of the gesture's MOVE
		// and UP events.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (selected) {
			// Inset by one pixel so the 3 px stroke stays mostly inside the view's bounds.
			canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, borderPaint);
		}
	}
}
