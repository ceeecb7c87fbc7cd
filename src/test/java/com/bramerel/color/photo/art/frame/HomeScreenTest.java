package com.bramerel.color.photo.art.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /** Starts the manifest's launcher activity, as the launcher would, and writes target/home.png. */
    @Test
    public void appStartsOnHomeScreen() throws Exception {
        App_Launcher app = (App_Launcher) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity home = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertTrue(home instanceof Activity_Splash);
        assertEquals(View.VISIBLE, home.findViewById(R.id.splash).getVisibility());
        for (int id : new int[]{R.id.gallery_btn, R.id.camera_btn, R.id.saved_btn, R.id.rate_btn, R.id.share_btn, R.id.more_btn}) {
            assertTrue(home.findViewById(id).isShown() || home.findViewById(id).getVisibility() == View.VISIBLE);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, home.findViewById(R.id.splash).getVisibility());

        View root = home.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
