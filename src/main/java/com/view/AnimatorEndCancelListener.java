/*
 * End listener for the second angle animator of a ProgressView phase: when that animator finishes,
 * it cancels it and then clears its lifecycle listeners, this one included.
 */
package com.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

class AnimatorEndCancelListener extends AnimatorListenerAdapter {

    final ProgressView view;
    final ValueAnimator animator;

    AnimatorEndCancelListener(ProgressView view, ValueAnimator animator) {
        this.view = view;
        this.animator = animator;
    }

    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.animator.cancel();
        this.animator.removeAllListeners();
    }
}
