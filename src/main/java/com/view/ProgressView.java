/*
 * Draws a looping loader of two concentric arcs that share one sweep, with the inner arc drawn
 * half a turn from the outer. startAngle and sweepAngle set the arc and arcOffset rotates it, so
 * startAnimation chains animStep phases one after another: in each phase sweepAngle first grows
 * from 15 to END_ANGLE while arcOffset rotates, then startAngle moves forward so the arc shrinks
 * back to 15. The helper listener classes write these fields directly and onDraw reads them.
 * Attaching or showing the view starts the chain, detaching or hiding cancels it, and
 * AngleUpdateListener restarts it once startAngle passes 620.
 */
package com.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.bramerel.color.photo.art.frame.R;
import com.bramerel.color.photo.art.frame.Styleable;

public class ProgressView extends View {

    private Paint primaryPaint;

    private Paint secondaryPaint;

    private RectF arcBounds;

    private RectF innerBounds;

    /**
     * Side of the square drawing area, taken as the smaller of width and height; set in onMeasure
     * and onSizeChanged.
     */
    private int diameter;

    private float strokeWidth;

    private float innerPadding;

    private int primaryColor;
    private int secondaryColor;

    private AnimatorSet animatorSet;
    /**
     * Rotation in degrees added to startAngle for both arcs; written by the sweep update
     * listeners.
     */
    float arcOffset;
    private int animDuration;
    private int animStep;
    float sweepAngle;
    float startAngle;

    public ProgressView(Context context) {
        super(context);

        initAttributes(null, 0);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, defStyle);
    }

    protected void initAttributes(AttributeSet attrs, int defStyle) {
        primaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcBounds = new RectF();
        innerBounds = new RectF();

        Resources resources = getResources();
        TypedArray ta = getContext().obtainStyledAttributes(attrs, Styleable.ProgressView, defStyle, 0);
        // Indices into Styleable.ProgressView: 4 and 2 give the stroke width and inner padding, 1
        // and 3 the two colors, and 0 the duration, each falling back to a resource; animStep and
        // startAngle come from resources only.
        strokeWidth = ta.getDimensionPixelSize(4, resources.getDimensionPixelSize(R.dimen.default_thickness));
        innerPadding = ta.getDimensionPixelSize(2, resources.getDimensionPixelSize(R.dimen.default_inner_padding));
        primaryColor = ta.getColor(1, ContextCompat.getColor(getContext(), R.color.colormediumgreen));
        secondaryColor = ta.getColor(3, ContextCompat.getColor(getContext(), R.color.colorAccent));
        animDuration = ta.getInteger(0, resources.getInteger(R.integer.default_anim_duration));
        animStep = resources.getInteger(R.integer.default_anim_step);
        startAngle = resources.getInteger(R.integer.default_start_angle);
        ta.recycle();

        applyPaintStyle();
    }

    private void applyPaintStyle() {
        primaryPaint.setColor(primaryColor);
        primaryPaint.setStyle(Paint.Style.STROKE);
        primaryPaint.setStrokeWidth(strokeWidth);
        primaryPaint.setStrokeCap(Paint.Cap.BUTT);

        secondaryPaint.setColor(secondaryColor);
        secondaryPaint.setStyle(Paint.Style.STROKE);
        secondaryPaint.setStrokeWidth(strokeWidth);
        secondaryPaint.setStrokeCap(Paint.Cap.BUTT);

    }

    private void updateBounds() {
        final int xPadding = getPaddingLeft();
        final int yPadding = getPaddingTop();

        // Example: diameter 100 with no padding, strokeWidth 8 and innerPadding 6 gives arcBounds
        // 8..92 and innerBounds 14..86 on both axes.
        arcBounds.set(xPadding + strokeWidth, yPadding + strokeWidth, diameter - xPadding - strokeWidth, diameter - yPadding - strokeWidth);
        innerBounds.set(xPadding + strokeWidth + innerPadding, yPadding + strokeWidth + innerPadding, diameter - xPadding - strokeWidth - innerPadding, diameter - yPadding - strokeWidth - innerPadding);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    public void setVisibility(int visibility) {
        final int oldVisibility = getVisibility();
        super.setVisibility(visibility);

        // Only a real change of visibility acts: becoming VISIBLE restarts the chain from the
        // default angle, and becoming GONE or INVISIBLE cancels it and drops the AnimatorSet.
        if (visibility != oldVisibility) {
            if (visibility == VISIBLE) {
                startAnimation();
            } else if (visibility == GONE || visibility == INVISIBLE) {
                stop();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The outer arc uses the primary paint; the inner arc has the same sweep, starts 180
        // degrees further round and uses the secondary paint, and neither arc connects to the
        // center.
        canvas.drawArc(this.arcBounds, this.startAngle + this.arcOffset, this.sweepAngle, false, this.primaryPaint);
        canvas.drawArc(this.innerBounds, this.startAngle + this.arcOffset + 180, this.sweepAngle, false, this.secondaryPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int xPadding = getPaddingLeft() + getPaddingRight();
        final int yPadding = getPaddingTop() + getPaddingBottom();
        final int widthAvailable = getMeasuredWidth() - xPadding;
        final int heightAvailable = getMeasuredHeight() - yPadding;

        // Squares the view on the smaller available side: 280x180 after padding gives a diameter
        // of 180, so with 10 px padding all round the view measures 200x200.
        this.diameter = widthAvailable >= heightAvailable ? heightAvailable : widthAvailable;
        setMeasuredDimension(this.diameter + xPadding, this.diameter + yPadding);

        updateBounds();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Takes the smaller of the new full width and height, padding included; updateBounds then
        // insets from it.
        this.diameter = w >= h ? h : w;
        updateBounds();
    }

    public void start() {
        startAnimation();
    }

    public void stop() {
        if (animatorSet != null) {
            this.animatorSet.cancel();
            this.animatorSet.removeAllListeners();
            // Nulling lets the next startAnimation build a fresh set, and calling stop again does
            // nothing.
            this.animatorSet = null;
        }
    }

    private AnimatorSet createSweepAnimator(float offset) {
        // With animStep 3, END_ANGLE = 2*360/3 + 15 = 255 and START_ANGLE = 240, so phase offset 1
        // starts its second half at 240*1 - 90 = 150 degrees.
        final float END_ANGLE = (animStep - 1) * 360.0F / animStep + 15;
        float START_ANGLE = END_ANGLE - 15;

        START_ANGLE = START_ANGLE * offset + -90;

        ValueAnimator angleAnim1 = ValueAnimator.ofFloat(new float[]{15, END_ANGLE});
        // Each animator runs for animDuration/animStep/2 ms with integer division (for example,
        // 4000/3/2 = 666 ms), so two halves make one phase.
        angleAnim1.setDuration((int) (animDuration / animStep / 2));
        angleAnim1.setInterpolator(new DecelerateInterpolator(1));
        angleAnim1.addUpdateListener(new ProgressUpdateListener(this));
        angleAnim1.addListener(new StartAnimatorCleanupListener(this, angleAnim1));

        // arcOffset rises by 360/animStep per half phase: with animStep 3 and offset 1, it goes
        // from 240 to 360 here and from 360 to 480 in sweepAnim2.
        ValueAnimator sweepAnim1 = ValueAnimator.ofFloat(new float[]{(float) (720 * offset) / animStep, (float) ((720 * (offset + 0.5F)) / animStep)});
        sweepAnim1.setDuration((int) (animDuration / animStep / 2));
        sweepAnim1.setInterpolator(new LinearInterpolator());
        sweepAnim1.addUpdateListener(new SweepUpdateListener(this));
        sweepAnim1.addListener(new SweepAnimatorCleanupListener(this, sweepAnim1));

        // Moving startAngle from START_ANGLE to END_ANGLE + START_ANGLE - 15, while
        // AngleUpdateListener keeps start plus sweep fixed, shrinks the arc from END_ANGLE back to
        // 15.
        ValueAnimator angleAnim2 = ValueAnimator.ofFloat(new float[]{START_ANGLE, END_ANGLE + START_ANGLE - 15});
        angleAnim2.setDuration((int) (animDuration / animStep / 2));
        angleAnim2.setInterpolator(new DecelerateInterpolator(1));
        angleAnim2.addUpdateListener(new AngleUpdateListener(this, END_ANGLE, START_ANGLE));
        angleAnim2.addListener(new AnimatorEndCancelListener(this, angleAnim2));

        ValueAnimator sweepAnim2 = ValueAnimator.ofFloat(new float[]{(float) ((720 * (offset + 0.5F)) / animStep), (float) ((720 * (offset + 1)) / animStep)});
        sweepAnim2.setDuration((int) (animDuration / animStep / 2));
        sweepAnim2.setInterpolator(new LinearInterpolator());
        sweepAnim2.addUpdateListener(new SweepUpdateListenerAlt(this));
        sweepAnim2.addListener(new AnimatorEndRemoveListener(this, sweepAnim2));

        AnimatorSet midAnimatorSet = new AnimatorSet();
        midAnimatorSet.play(angleAnim1).with(sweepAnim1);
        midAnimatorSet.play(angleAnim2).with(sweepAnim2).after(sweepAnim1);

        return midAnimatorSet;
    }

    public void startAnimation() {
        // Each restart resets startAngle and sweepAngle, so a loop always begins from the default
        // angle with a 15-degree arc; arcOffset returns to 0 on the first sweep update of phase 0.
        startAngle = getResources().getInteger(R.integer.default_start_angle);

        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }

        sweepAngle = 15;
        animatorSet = new AnimatorSet();

        AnimatorSet.Builder builder = null;

        AnimatorSet prevAnimator = null;

        for (int i = 0; i < animStep; i++) {
            AnimatorSet animSet = createSweepAnimator(i);
            builder = animatorSet.play(animSet);
            if (prevAnimator != null) {
                builder.after(prevAnimator);
            }
            prevAnimator = animSet;

        }

        animatorSet.start();
    }
}
