/*
 * End listener for the first sweep animator of a ProgressView phase: when that animator ends, all
 * its lifecycle listeners, this one included, are removed and it is cancelled.
 */
package com.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

class SweepAnimatorCleanupListener extends AnimatorListenerAdapter {

    final ProgressView view;
    final ValueAnimator animator;

    SweepAnimatorCleanupListener(ProgressView view, ValueAnimator animator) {
        this.view = view;
        this.animator = animator;
    }

    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.animator.removeAllListeners();
        this.animator.cancel();
    }

}
