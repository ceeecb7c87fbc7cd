package com.bramerel.color.photo.art.frame;

import android.content.Context;
import android.view.View;

/**
 * Opens the store page of the house ad that the carousel shows.
 */
class CarouselClickListener implements View.OnClickListener {
	private final AppConfig config;
	private final Context context;

	CarouselClickListener(AppConfig config, Context context) {
		this.config = config;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		config.openStorePage(context, config.carouselNames.get(config.carouselIndex));
	}
}
