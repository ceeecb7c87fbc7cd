/*
 * Robolectric tests of the saved-creations screens. Each test starts from two PNGs written into
 * the Pictures folder named after appTitle, with distinct modification times, and drives
 * Activity_Download, Activity_Pager and Activity_Save through their buttons. The list is expected
 * newest first, a delete happens only on the dialog's positive button, the pager shares the image
 * at its current index, and the WhatsApp actions show a toast until a package named com.whatsapp
 * is installed.
 */
package com.bramerel.color.photo.art.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CreationsTest {
    private File older, newer;

    @Before
    public void saveTwoCreations() throws Exception {
        // Clears the AppConfig singleton so each test builds a fresh one and no state carries over
        // between tests.
        AppConfig.instance = null;
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), AppConfig.getInstance().appTitle);
        older = new File(folder, "magic_photo_art_1.png");
        newer = new File(folder, "magic_photo_art_2.png");
        TestMediaStore.writeImage(older, 20, 20, Bitmap.CompressFormat.PNG);
        TestMediaStore.writeImage(newer, 20, 20, Bitmap.CompressFormat.PNG);
        // Older gets 1,000,000 ms and newer gets 2,000,000 ms, so a newest-first list puts newer
        // at index 0.
        older.setLastModified(1000000);
        newer.setLastModified(2000000);
    }

    /**
     * Runs messages queued on the main looper, such as the redraw message that
     * DeleteConfirmListener sends after a delete.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void deleteFirst(Activity_Download download, int button) {
        // Builds a fresh view for row 0 and clicks its delete button, which should open the
        // confirmation dialog.
        download.gridView.getAdapter().getView(0, null, download.gridView).findViewById(R.id.delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to delete this?", shadowOf(dialog).getMessage());
        // The button constant chooses which dialog button to press; idle() then lets any queued
        // grid refresh run before the asserts.
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void myCreationsListsNewestFirstAndDeletesOnYesOnly() {
        Activity_Download download = Robolectric.buildActivity(Activity_Download.class).setup().get();
        assertEquals(2, download.gridView.getAdapter().getCount());
        assertEquals(newer.getPath(), download.adHelper.historyNames.get(0));

        // The negative button must leave the file on disk and both rows in the grid.
        deleteFirst(download, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(newer.exists());
        assertEquals(2, download.gridView.getAdapter().getCount());

        // The positive button deletes the file and its list entry, leaving older as the only row.
        deleteFirst(download, DialogInterface.BUTTON_POSITIVE);
        assertFalse(newer.exists());
        assertEquals(1, download.gridView.getAdapter().getCount());
        assertEquals(older.getPath(), download.adHelper.historyNames.get(0));

        download.gridView.getAdapter().getView(0, null, download.gridView).performClick();
        Intent pager = shadowOf(download).getNextStartedActivity();
        assertEquals(Activity_Pager.class.getName(), pager.getComponent().getClassName());
        // Row 0 is passed to the pager as the INDEX extra.
        assertEquals(0, pager.getIntExtra("INDEX", -1));
        download.backButton.performClick();
        assertTrue(download.isFinishing());
    }

    @Test
    public void emptyFolderShowsNoData() {
        older.delete();
        newer.delete();
        Activity_Download download = Robolectric.buildActivity(Activity_Download.class).setup().get();
        assertEquals(View.VISIBLE, download.noDataText.getVisibility());
        assertEquals(View.GONE, download.gridView.getVisibility());
    }

    @Test
    public void pagerMovesAndSharesTheCurrentImage() {
        // Activity_Download is set up first. With the list newest first, INDEX 1 is older, which
        // the share check below expects.
        Robolectric.buildActivity(Activity_Download.class).setup();
        Activity_Pager pager = Robolectric.buildActivity(Activity_Pager.class,
                new Intent().putExtra("INDEX", 1)).setup().get();
        assertEquals(1, pager.pager.getCurrentItem());
        pager.previousButton.performClick();
        assertEquals(0, pager.currentIndex);
        pager.nextButton.performClick();
        assertEquals(1, pager.currentIndex);

        pager.shareButton.performClick();
        // The started intent carries the actual send intent in EXTRA_INTENT, as a chooser intent
        // does.
        Intent share = shadowOf(pager).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.parse("file:///" + older.getPath()), share.getParcelableExtra(Intent.EXTRA_STREAM));

        pager.whatsappButton.performClick();
        assertEquals("Whatsapp is not installed!", ShadowToast.getTextOfLatestToast());
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Registering a fake com.whatsapp package makes the second click start an attach-data
        // intent aimed at that package instead of showing the toast.
        shadowOf(pager.getPackageManager()).installPackage(whatsapp);
        pager.whatsappButton.performClick();
        Intent attach = shadowOf(pager).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("com.whatsapp", attach.getPackage());
    }

    @Test
    public void saveScreenShowsTheImageAndHomeReturnsOk() {
        Activity_Save save = Robolectric.buildActivity(Activity_Save.class,
                new Intent().putExtra("PATH", newer.getPath())).setup().get();
        save.rateButton.performClick();
        // Rate opens the market details URI for the app's own package name.
        assertEquals("market://details?id=" + save.getPackageName(), shadowOf(save).getNextStartedActivity().getDataString());
        save.whatsappButton.performClick();
        assertEquals("Whatsapp is not installed!", ShadowToast.getTextOfLatestToast());
        save.homeButton.performClick();
        // Home must set RESULT_OK before finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(save).getResultCode());
        assertTrue(save.isFinishing());
    }
}
