/*
 * Opens a share chooser with a plain-text message that ends in a store page URL built from this
 * app's package name. If no activity can handle it, ActivityNotFoundException is caught and a
 * short toast is shown instead.
 */
package com.bramerel.color.photo.art.frame;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class ShareAppClickListener implements View.OnClickListener {
	private final Activity_Splash splash;

	ShareAppClickListener(Activity_Splash splash) {
		this.splash = splash;
	}

	@Override
	public void onClick(View v) {
		String shareBody = "Hey, Want to make your colorful art picture? This app will help you. You will get awesome photo frame on single click. Download app from here:\nhttp://play.google.com/store/apps/details?id="+splash.getPackageName();
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		try {
			// createChooser makes the app picker appear on every share rather than reusing a
			// default app.
			splash.startActivity(Intent.createChooser(sharingIntent, "Share App by..."));
		} catch (ActivityNotFoundException e) {
			Toast.makeText(splash.getApplicationContext(), "No Application can found", Toast.LENGTH_SHORT).show();
		}
	}
}
