/*
 * Opens the store's listing of the publisher's apps on click. It tries the store app's market
 * scheme first and falls back to the same search as a web page.
 */
package com.bramerel.color.photo.art.frame;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the store's list of the publisher's apps (the publisher signs the rate dialog).
 */
class MoreMenuListener implements View.OnClickListener {
	private final Activity_Splash splash;

	MoreMenuListener(Activity_Splash splash) {
		this.splash = splash;
	}

	@Override
	public void onClick(View v) {
		try {
			splash.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Riley Stone")));
		} catch (ActivityNotFoundException e) {
			// Reached only when no installed activity handles the market URI.
			splash.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=Riley Stone")));
		}
	}
}
