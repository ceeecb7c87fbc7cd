/*
 * Sets pendingAction to 3 whatever the outcome. It then opens Activity_Download if all splash
 * permissions are already granted, and otherwise requests those permissions.
 */
package com.bramerel.color.photo.art.frame;

import android.content.Intent;
import android.view.View;

class SplashDownloadClickListener implements View.OnClickListener {
	private final Activity_Splash splash;

	SplashDownloadClickListener(Activity_Splash splash) {
		this.splash = splash;
	}

	@Override
	public void onClick(View v) {
		splash.pendingAction=3;
		if(Activity_Splash.hasPermissions(splash, Activity_Splash.PERMISSIONS)){
			Intent intent=new Intent(splash.getApplicationContext(),Activity_Download.class);
			splash.startActivity(intent);
		}else{
			Activity_Splash.requestPermissions(splash,Activity_Splash.PERMISSIONS);
		}
	}
}
