/*
 * Feeds the first angle animator's value into ProgressView.sweepAngle and redraws, growing the arc
 * from 15 degrees to END_ANGLE.
 */
package com.view;

import android.animation.ValueAnimator;

class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final ProgressView view;

    ProgressUpdateListener(ProgressView view) {
        this.view = view;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        this.view.sweepAngle = (Float) animation.getAnimatedValue();
        this.view.invalidate();
    }

}
