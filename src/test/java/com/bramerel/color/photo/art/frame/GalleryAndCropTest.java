/*
 * Robolectric tests of the photo-picking flow. The gallery tests fill a fake media store through
 * TestMediaStore and check the album order, the ad cell added to each list, and the hand-off to
 * Activity_Crop. The crop tests write real images, wait for the background load through openCrop,
 * and then check scaling, rotation, flips, the crop rectangle and the temp.jpg passed to
 * Activity_Editor. The last test feeds in two picks that cannot be read and expects no bitmap.
 */
package com.bramerel.color.photo.art.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GalleryAndCropTest {
    private File photos;

    @Before
    public void setUp() {
        // Clears the AppConfig singleton so every test starts from a new instance.
        AppConfig.instance = null;
        photos = new File(RuntimeEnvironment.getApplication().getFilesDir(), "DCIM");
    }

    private static void click(GridView grid, int position) {
        grid.getAdapter().getView(position, null, grid).performClick();
    }

    private static Activity_Crop openCrop(Uri image) throws InterruptedException {
        Activity_Crop crop = Robolectric.buildActivity(Activity_Crop.class,
                new Intent().setData(image)).setup().get();
        // the load runs on a real thread; wait for it up to 20 s of real time
        for (int i = 0; i < 2000 && crop.progressBar.getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails if the progress bar was still visible after the wait; the extra idle then runs
        // whatever the finished load posted.
        assertEquals(View.GONE, crop.progressBar.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        return crop;
    }

    @Test
    public void galleryListsAlbumsThenPhotosWithAdCellsAndPicksOne() throws Exception {
        TestMediaStore store = TestMediaStore.install();
        // Eight 8x8 photos in bucket 1 with ids 1 to 8; the later loops use ids 101 to 103 and 203
        // to 205.
        for (int i = 1; i <= 8; i++) store.addPhoto(photos, 1, "Trips", i, 8, 8);
        for (int i = 1; i <= 3; i++) store.addPhoto(photos, 2, "Pets", 100 + i, 8, 8);
        // A row whose file was never written, so the album list must leave the Ghost bucket out.
        store.addRow(9, "Ghost", new File(photos, "missing.jpg").getPath(), 500);
        for (int i = 3; i <= 5; i++) store.addPhoto(photos, i, "Album" + i, 200 + i, 8, 8);

        Activity_Gallery gallery = Robolectric.buildActivity(Activity_Gallery.class).setup().get();
        String ad = gallery.adHelper.nativeAdUnitId;
        assertEquals(6, gallery.albums.size());
        // The order follows falling photo ids (205, 204, 203, 103, 8), and the ad cell comes last
        // with the ad unit id as its name.
        assertEquals(Arrays.asList("Album5", "Album4", "Album3", "Pets", "Trips", ad),
                Arrays.asList(gallery.albums.stream().map(a -> a.bucketName).toArray()));
        // Trips' cover is its photo with the highest id, 8.
        assertTrue(gallery.albums.get(4).path.endsWith("Trips8.jpg"));

        click(gallery.albumGrid, 3);
        assertEquals(View.VISIBLE, gallery.photoGrid.getVisibility());
        assertEquals(View.GONE, gallery.albumGrid.getVisibility());
        // Three photos plus the ad cell; the newest photo, Pets103, comes first, and the ad sits
        // at index 3 after all three.
        assertEquals(4, gallery.photoPaths.size());
        assertTrue(gallery.photoPaths.get(0).endsWith("Pets103.jpg"));
        assertEquals(ad, gallery.photoPaths.get(3));

        // Back from the photo grid returns to the albums rather than leaving the screen.
        gallery.onBackPressed();
        assertEquals(View.VISIBLE, gallery.albumGrid.getVisibility());
        click(gallery.albumGrid, 4);
        // Trips has eight photos, so there are nine cells: the ad is at index 7, between the
        // seventh photo and Trips1 at index 8.
        assertEquals(9, gallery.photoPaths.size());
        assertEquals(ad, gallery.photoPaths.get(7));
        assertTrue(gallery.photoPaths.get(8).endsWith("Trips1.jpg"));

        // Picking a photo starts Activity_Crop with that file's URI and finishes the gallery.
        click(gallery.photoGrid, 0);
        Intent crop = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Activity_Crop.class.getName(), crop.getComponent().getClassName());
        assertEquals(Uri.fromFile(new File(gallery.photoPaths.get(0))), crop.getData());
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void galleryBackFromAlbumsLeavesAndEmptyStoreSaysSo() {
        TestMediaStore.install();
        Activity_Gallery gallery = Robolectric.buildActivity(Activity_Gallery.class).setup().get();
        // An empty store shows this toast, and back from the album grid finishes the activity.
        assertEquals("No Media file available", ShadowToast.getTextOfLatestToast());
        gallery.onBackPressed();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void cropLoadsScaledRotatesCropsAndOpensTheEditor() throws Exception {
        File big = new File(photos, "big.jpg");
        TestMediaStore.writeImage(big, 3000, 4000, Bitmap.CompressFormat.JPEG);
        Activity_Crop crop = openCrop(Uri.fromFile(big));
        assertEquals(View.VISIBLE, crop.bottomFrame.getVisibility());
        // The 3000x4000 image loads as 612x816; both sides are scaled by 0.204, so the 3:4 aspect
        // is kept.
        assertEquals(612, crop.bitmap.getWidth());
        assertEquals(816, crop.bitmap.getHeight());

        // Rotating right swaps the size to 816x612; rotating left then restores a width of 612.
        crop.rightBtn.performClick();
        assertEquals(816, crop.bitmap.getWidth());
        assertEquals(612, crop.bitmap.getHeight());
        crop.leftBtn.performClick();
        assertEquals(612, crop.bitmap.getWidth());

        int w = crop.cropView.getWidth(), h = crop.cropView.getHeight();
        long now = SystemClock.uptimeMillis();
        // A down at a quarter and an up at three quarters of the view, with no move between,
        // should leave a crop area smaller than the full image.
        crop.cropView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, w / 4f, h / 4f, 0));
        crop.cropView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, w * 3 / 4f, h * 3 / 4f, 0));
        crop.doneButton.performClick();
        Bitmap cut = crop.helper.bitmap;
        assertTrue(cut.getWidth() < 612 && cut.getHeight() < 816);

        Intent editor = shadowOf(crop).getNextStartedActivity();
        assertEquals(Activity_Editor.class.getName(), editor.getComponent().getClassName());
        // The editor gets the path of temp.jpg, and decoding that file must give the cut bitmap's
        // width.
        File temp = new File(editor.getStringExtra("path"));
        assertEquals("temp.jpg", temp.getName());
        assertEquals(cut.getWidth(), BitmapFactory.decodeFile(temp.getPath()).getWidth());
    }

    @Test
    public void cropFlipsMirrorTheImage() throws Exception {
        File small = new File(photos, "small.png");
        TestMediaStore.writeImage(small, 40, 80, Bitmap.CompressFormat.PNG);
        Activity_Crop crop = openCrop(Uri.fromFile(small));
        // Before any flip, (2, 2) is red and its horizontal mirror, (37, 2), is blue.
        assertEquals(Color.RED, crop.bitmap.getPixel(2, 2));

        // A horizontal flip maps x to 39 − x on the 40-pixel width, so x 2 and x 37 swap colours.
        crop.flipHBtn.performClick();
        assertEquals(Color.BLUE, crop.bitmap.getPixel(2, 2));
        assertEquals(Color.RED, crop.bitmap.getPixel(37, 2));
        // The vertical flip maps y to 79 − y on the 80-pixel height, which moves the red pixel
        // from (37, 2) to (37, 77).
        crop.flipVBtn.performClick();
        assertEquals(Color.RED, crop.bitmap.getPixel(37, 77));
    }

    @Test
    public void cropOfAPickThatCannotBeReadLeavesNothingToEdit() throws Exception {
        // a missing file, and a Downloads document whose id is not a number
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ComponentName downloads = new ComponentName("com.android.providers.downloads", "DownloadStorageProvider");
        // Registers a fake Downloads documents provider so the second URI is treated as a document
        // of that authority.
        ProviderInfo provider = shadowOf(pm).addProviderIfNotPresent(downloads);
        provider.authority = "com.android.providers.downloads.documents";
        shadowOf(pm).addIntentFilterForProvider(downloads, new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        for (Uri pick : new Uri[]{Uri.fromFile(new File(photos, "gone.jpg")),
                DocumentsContract.buildDocumentUri(provider.authority, "raw:" + new File(photos, "gone.jpg"))}) {
            Activity_Crop crop = openCrop(pick);
            // Both picks must end with no bitmap and a hidden bottom frame.
            assertNull(crop.bitmap);
            assertEquals(View.GONE, crop.bottomFrame.getVisibility());
        }
    }
}
