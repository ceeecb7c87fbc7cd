/*
 * Sets pendingAction to 1 whatever the outcome. It then opens Activity_Gallery if all splash
 * permissions are already granted, and otherwise requests those permissions.
 */
package com.bramerel.color.photo.art.frame;

import android.content.Intent;
import android.view.View;

class SplashGalleryClickListener implements View.OnClickListener {
	private final Activity_Splash splash;

	SplashGalleryClickListener(Activity_Splash splash) {
		this.splash = splash;
	}

	@Override
	public void onClick(View v) {
		splash.pendingAction=1;
		if(Activity_Splash.hasPermissions(splash, Activity_Splash.PERMISSIONS)){
			Intent intent=new Intent(splash.getApplicationContext(),Activity_Gallery.class);
			splash.startActivity(intent);
		}else{
			Activity_Splash.requestPermissions(splash,Activity_Splash.PERMISSIONS);
		}
	}
}
