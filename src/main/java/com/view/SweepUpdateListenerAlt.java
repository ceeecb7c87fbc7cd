/*
 * Same as SweepUpdateListener but attached to the second sweep animator, carrying arcOffset on
 * from the half-step value to the full step.
 */
package com.view;

import android.animation.ValueAnimator;

class SweepUpdateListenerAlt implements ValueAnimator.AnimatorUpdateListener {

    final ProgressView view;

    SweepUpdateListenerAlt(ProgressView view) {
        this.view = view;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        this.view.arcOffset = (Float) animation.getAnimatedValue();
    }

}
