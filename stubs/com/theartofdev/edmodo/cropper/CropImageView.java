// Small working replacement for the Android Image Cropper's CropImageView: the served cropper needs
// androidx resources that Debian's aapt cannot link. Only the members this app calls: it shows the
// bitmap, a drag across it sets the crop window (drawn as a frame), and getCroppedImage cuts the
// bitmap to that window (the whole bitmap until a drag sets one).
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    private Bitmap bitmap;
    private final Rect window = new Rect();
    private float startX, startY;
    private final Paint framePaint = new Paint();

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(Color.WHITE);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        if (bm != null) {
            window.set(0, 0, bm.getWidth(), bm.getHeight());
        }
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null || window.isEmpty()) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, window.left, window.top, window.width(), window.height());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float[] point = {event.getX(), event.getY()};
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        point[0] -= getPaddingLeft();
        point[1] -= getPaddingTop();
        inverse.mapPoints(point);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startX = point[0];
            startY = point[1];
        } else {
            int left = clamp(Math.min(startX, point[0]), bitmap.getWidth());
            int top = clamp(Math.min(startY, point[1]), bitmap.getHeight());
            int right = clamp(Math.max(startX, point[0]), bitmap.getWidth());
            int bottom = clamp(Math.max(startY, point[1]), bitmap.getHeight());
            if (right > left && bottom > top) {
                window.set(left, top, right, bottom);
                invalidate();
            }
        }
        return true;
    }

    private static int clamp(float value, int max) {
        return (int) Math.max(0, Math.min(max, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            RectF frame = new RectF(window);
            getImageMatrix().mapRect(frame);
            frame.offset(getPaddingLeft(), getPaddingTop());
            canvas.drawRect(frame, framePaint);
        }
    }
}
