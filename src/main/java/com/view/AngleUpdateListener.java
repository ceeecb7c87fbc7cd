/*
 * Drives the second half of a ProgressView phase: it moves startAngle along the animated value and
 * shrinks sweepAngle by the same amount, so the arc's leading end stays put while its tail catches
 * up.
 */
package com.view;

import android.animation.ValueAnimator;

class AngleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final ProgressView view;
    final float initialAngle;
    final float finalOffset;

    AngleUpdateListener(ProgressView view, float initialAngle, float finalOffset) {
        this.view = view;
        this.initialAngle = initialAngle;
        this.finalOffset = finalOffset;
    }

    public void onAnimationUpdate(ValueAnimator animation) {

        view.startAngle = (Float) animation.getAnimatedValue();
        view.sweepAngle = (this.initialAngle - this.view.startAngle) + this.finalOffset;
        this.view.invalidate();

        // Past 620 degrees the whole animation chain is rebuilt, which also resets startAngle to
        // its default.
        if (this.view.startAngle > 620) {
            this.view.startAnimation();
        }

    }

}
