/*
 * Camera button of the splash screen. It records pendingAction 2 on both paths, then opens the
 * camera at once if PERMISSIONS are granted, or requests them otherwise.
 */
package com.bramerel.color.photo.art.frame;

import android.view.View;

class SplashCameraClickListener implements View.OnClickListener {
	private final Activity_Splash splash;

	SplashCameraClickListener(Activity_Splash splash) {
		this.splash = splash;
	}

	@Override
	public void onClick(View v) {
		splash.pendingAction=2;
		if(Activity_Splash.hasPermissions(splash, Activity_Splash.PERMISSIONS)){
			splash.openCamera();
		}else{
			Activity_Splash.requestPermissions(splash,Activity_Splash.PERMISSIONS);
		}
	}
}
