/*
 * On touch-up this calls the pager's countNavigation; returning false leaves the event unconsumed,
 * so the touched view's normal handling still runs.
 */
package com.bramerel.color.photo.art.frame;

import android.view.MotionEvent;
import android.view.View;

class PagerTouchListener implements View.OnTouchListener {
	private final Activity_Pager pager;

	PagerTouchListener(Activity_Pager pager) {
		this.pager = pager;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_UP)
			pager.countNavigation();
		return false;
	}
}
