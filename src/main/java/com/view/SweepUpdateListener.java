/*
 * Copies the first sweep animator's value into ProgressView.arcOffset, the rotation added to
 * startAngle when drawing, without calling invalidate.
 */
package com.view;

import android.animation.ValueAnimator;

class SweepUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final ProgressView view;

    SweepUpdateListener(ProgressView view) {
        this.view = view;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        this.view.arcOffset = (Float) animation.getAnimatedValue();
    }

}
