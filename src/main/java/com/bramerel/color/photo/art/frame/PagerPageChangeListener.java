package com.bramerel.color.photo.art.frame;

import androidx.viewpager.widget.ViewPager;

class PagerPageChangeListener implements ViewPager.e_2 {
	private final Activity_Pager pager;

	PagerPageChangeListener(Activity_Pager pager) {
		this.pager = pager;
	}

	@Override
	public void a(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public void b(int position) {
		pager.currentIndex=position;
	}

	@Override
	public void a(int state) {}
}
