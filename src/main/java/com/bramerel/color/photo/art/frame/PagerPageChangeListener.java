/*
 * Keeps Activity_Pager.currentIndex equal to the page the ViewPager reports as selected; scroll
 * offsets and scroll-state changes are ignored.
 */
package com.bramerel.color.photo.art.frame;

import androidx.viewpager.widget.ViewPager;

class PagerPageChangeListener implements ViewPager.OnPageChangeListener {
	private final Activity_Pager pager;

	PagerPageChangeListener(Activity_Pager pager) {
		this.pager = pager;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public void onPageSelected(int position) {
		pager.currentIndex=position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {}
}
