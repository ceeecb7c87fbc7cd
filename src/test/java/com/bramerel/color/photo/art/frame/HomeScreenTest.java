/*
 * Robolectric tests drive the home activity, its ad helpers and the shared AppConfig through a
 * paused main looper. Tests build Activity_Splash, click its buttons or feed permission and
 * activity results, and check the intents that ShadowActivity records. Delayed work, such as
 * hiding the splash, the ad timer and the cooldown, runs only when idle advances the looper. So an
 * assertion made before an idle sees the state before that work. One test also draws the window
 * into target/home.png.
 */
package com.bramerel.color.photo.art.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * Both storage permissions, passed back to onRequestPermissionsResult together with a grant
     * array of the same length.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Before
    public void freshConfig() {
        // Clears the shared AppConfig instance so that entries one test adds to its lists or flags
        // do not reach the next test through getInstance.
        AppConfig.instance = null;
    }

    private static Activity_Splash startHome() {
        // setup() runs the lifecycle through resume and visible, so the returned activity already
        // has its layout and click listeners.
        return Robolectric.buildActivity(Activity_Splash.class).setup().get();
    }

    private static void idle(int seconds) {
        // Runs every main-looper task due within the given time; idle(0) runs only what is already
        // due, such as work posted by a dialog button click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Starts the manifest's launcher activity, as the launcher would, and writes target/home.png. */
    @Test
    public void appStartsOnHomeScreen() throws Exception {
        App_Launcher app = (App_Launcher) RuntimeEnvironment.getApplication();
        // Resolves the launcher intent from the manifest rather than naming a class, so the
        // instanceof check fails if the launcher entry points elsewhere.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity home = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertTrue(home instanceof Activity_Splash);
        // Before any looper time passes, the splash is still visible, yet the six buttons beneath
        // it already have listeners.
        assertEquals(View.VISIBLE, home.findViewById(R.id.splash).getVisibility());
        for (int id : new int[]{R.id.gallery_btn, R.id.camera_btn, R.id.saved_btn, R.id.rate_btn, R.id.share_btn, R.id.more_btn}) {
            assertTrue(home.findViewById(id).hasOnClickListeners());
        }
        // Advancing five seconds lets the delayed hide run, after which the splash is GONE.
        idle(5);
        assertEquals(View.GONE, home.findViewById(R.id.splash).getVisibility());

        View root = home.getWindow().getDecorView();
        // setup() has laid out the decor view, so its width and height size the bitmap that the
        // whole window is drawn into.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The relative path resolves against the working directory; the quality of 100 has no
        // effect on lossless PNG.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void startUpSavesTheLockListOnceAndLeavesHiddenStringsUnset() {
        startHome();
        AppConfig config = AppConfig.getInstance();
        // getLock returns the saved list as text, and only its leading entries are checked here.
        assertTrue(App_Launcher.getLock().startsWith("[0, 0, 1, 0,"));
        assertEquals("1", config.extraStrings[80]);
        assertNull(config.prefixes);
        assertNull(config.urlParts);
        assertEquals("", config.imageBaseUrl);

        // With the text starting "[0, 0, 1, 0,", the first "1" is entry 2, so the edit saves that
        // entry as 0. The second startup then shows whether it reads the saved list:
        // extraStrings[2] must be "0" while extraStrings[7] stays "1".
        App_Launcher.saveLock(App_Launcher.getLock().replaceFirst("1", "0"));
        startHome();
        assertEquals("0", AppConfig.getInstance().extraStrings[2]);
        assertEquals("1", AppConfig.getInstance().extraStrings[7]);
    }

    @Test
    public void splashAdTimerPutsTheNativeAdFallbackInPlace() {
        Activity_Splash home = startHome();
        // None of the ad SDK stubs ever loads an ad, so after four seconds of looper time the slot
        // holds the ImageView fallback and nothing else.
        new SplashAdTimer(home, 3500, 1000).start();
        idle(4);
        FrameLayout slot = home.findViewById(R.id.native_adbar);
        assertEquals(1, slot.getChildCount());
        assertTrue(slot.getChildAt(0) instanceof ImageView);
    }

    @Test
    public void storageButtonsAskForThePermissionAndGoOnOnlyWhenGranted() {
        Activity_Splash home = startHome();
        ShadowActivity shadow = shadowOf(home);
        home.findViewById(R.id.gallery_btn).performClick();
        assertEquals(2, shadow.getLastRequestedPermission().requestedPermissions.length);
        // The first click found no storage permission and requested both; this call drains any
        // intent recorded so far.
        shadow.getNextStartedActivity();

        // Results are fed by hand: one denied entry out of two starts nothing, while both granted
        // starts the gallery.
        home.onRequestPermissionsResult(0, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertNull(shadow.getNextStartedActivity());
        home.onRequestPermissionsResult(0, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(Activity_Gallery.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // The saved button takes the same request path, but its grant starts Activity_Download, so
        // the target depends on which button asked.
        home.findViewById(R.id.saved_btn).performClick();
        shadow.getNextStartedActivity();
        home.onRequestPermissionsResult(0, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(Activity_Download.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // Once the shadow application holds the permissions, a click starts the gallery directly
        // with no request round-trip.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        home.findViewById(R.id.gallery_btn).performClick();
        assertEquals(Activity_Gallery.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cameraPhotoOpensTheCropScreenOnlyWhenTaken() {
        // Granting up front sends the camera click straight to the capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        Activity_Splash home = startHome();
        ShadowActivity shadow = shadowOf(home);
        home.findViewById(R.id.camera_btn).performClick();
        Intent capture = shadow.getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // This output Uri must reappear as the crop intent's data.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

        // receiveResult delivers as if the camera returned. A cancel starts nothing. RESULT_OK
        // with null data still opens crop, because the photo's location comes from the output Uri,
        // not from the result data.
        shadow.receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());
        shadow.receiveResult(capture, Activity.RESULT_OK, null);
        Intent crop = shadow.getNextStartedActivity();
        assertEquals(Activity_Crop.class.getName(), crop.getComponent().getClassName());
        assertEquals(output, crop.getData());
    }

    @Test
    public void shareRateAndMoreOpenTheStore() {
        Activity_Splash home = startHome();
        ShadowActivity shadow = shadowOf(home);
        home.findViewById(R.id.share_btn).performClick();
        // The started intent carries the send intent in EXTRA_INTENT, as a chooser does.
        Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + home.getPackageName()));

        home.findViewById(R.id.rate_btn).performClick();
        // Rate opens this package's store page; more opens a publisher search.
        assertEquals("market://details?id=" + home.getPackageName(), shadow.getNextStartedActivity().getDataString());
        home.findViewById(R.id.more_btn).performClick();
        assertTrue(shadow.getNextStartedActivity().getDataString().startsWith("market://search?q=pub:"));
    }

    @Test
    public void backShowsTheRateDialogOnceTheSplashIsGone() {
        Activity_Splash home = startHome();
        // While the splash is still showing, back opens no dialog.
        home.onBackPressed();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        idle(5);

        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The negative button only dismisses; idle(0) runs the posted dismissal before the checks.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The positive button opens this app's store page.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("market://details?id=" + home.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());

        home.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle(0);
        // The neutral button closes the activity.
        assertTrue(home.isFinishing());
    }

    @Test
    public void houseAdInterstitialOpensItsStorePageAndCloses() throws Exception {
        AppConfig config = AppConfig.getInstance();
        File logo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "logo.png");
        // A real 10x10 PNG gives the interstitial a decodable image. Its path and a package name
        // go into the config before the activity is built.
        TestMediaStore.writeImage(logo, 10, 10, Bitmap.CompressFormat.PNG);
        config.interstitialPaths.add(logo.getPath());
        config.gridNames.add("com.example.house");
        AdsInterstitial ad = Robolectric.buildActivity(AdsInterstitial.class).setup().get();
        // Clicking the image opens the store page of the package listed in gridNames.
        ad.adImage.performClick();
        assertEquals("market://details?id=com.example.house", shadowOf(ad).getNextStartedActivity().getDataString());
        ad.closeButton.performClick();
        assertTrue(ad.isFinishing());
    }

    @Test
    public void adCooldownTurnsAdsOffForTwentySeconds() {
        Activity_Splash home = startHome();
        AppConfig config = AppConfig.getInstance();
        // startCooldown turns ads off at once. They are still off at 19 seconds and back on by 21,
        // which brackets a twenty-second delay.
        config.startCooldown();
        assertFalse(config.adsEnabled);
        idle(19);
        assertFalse(config.adsEnabled);
        idle(2);
        assertTrue(config.adsEnabled);
        // Twenty calls with the flag alternating check only that maybeShowAd does not throw while
        // ads are enabled and no SDK ever has an ad loaded.
        for (int i = 0; i < 20; i++) {
            config.maybeShowAd(home, i % 2 == 0);
        }
    }
}
