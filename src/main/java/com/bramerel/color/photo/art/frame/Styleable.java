package com.bramerel.color.photo.art.frame;

/**
 * ProgressView's attributes: 0 anim duration, 1 primary colour, 2 inner padding, 3 secondary
 * colour, 4 thickness.
 */
public final class Styleable {
	public static final int[] ProgressView = {R.attr.pv_animDuration, R.attr.pv_primaryColor,
			R.attr.pv_innerPadding, R.attr.pv_secondaryColor, R.attr.pv_thickness};
}
