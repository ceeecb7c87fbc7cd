package com.bramerel.color.photo.art.frame;

import android.content.Context;
import android.view.View;

/**
 * Opens the store page of the house ad that AdsInterstitial shows.
 */
class InterstitialClickListener implements View.OnClickListener {
	private final AppConfig config;
	private final Context context;

	InterstitialClickListener(AppConfig config, Context context) {
		this.config = config;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		config.openStorePage(context, config.gridNames.get(config.interstitialIndex));
	}
}
