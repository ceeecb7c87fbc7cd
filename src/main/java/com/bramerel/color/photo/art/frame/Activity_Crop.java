/*
 * Lets the user rotate, flip and crop one picture before editing it. onCreate binds and sizes the
 * views, then a background task resolves the incoming Uri to a file path. It decodes a downsampled
 * bitmap, fitted into 612x816 when larger and turned to match its EXIF orientation, and hands it
 * to the crop view. Each rotate or flip replaces the field bitmap with a transformed copy and
 * advances the shared ad counter in AppConfig. Done puts the cropped image in AppConfig's shared
 * bitmap, writes it to temp.jpg in the cache directory and opens Activity_Editor with that path.
 */
package com.bramerel.color.photo.art.frame;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Activity_Crop extends AppCompatActivity implements View.OnClickListener {
    /**
     * Image Uri taken from the launching intent's data and read by LoadBitmapTask.
     */
    Uri sourceUri;
    /**
     * Working bitmap, set by LoadBitmapTask on a background thread and replaced by every rotate or
     * flip; it stays null when loading fails.
     */
    Bitmap bitmap;
    /**
     * Shared AppConfig singleton that supplies design sizes, typeface and ad counter, and receives
     * the cropped bitmap passed on to the editor.
     */
    AppConfig helper = AppConfig.getInstance();
    TextView titleText;
    ImageView line1;
    ImageView rightIcon;
    ImageView doneButton;
    ImageView backButton;
    TextView rightText;
    LinearLayout leftBtn;
    LinearLayout rightBtn;
    FrameLayout imageFrame;
    boolean initialized = false;
    FrameLayout topFrame;
    FrameLayout adBar;
    /**
     * File path resolved from sourceUri; loadBitmap reads both the pixels and the EXIF data from
     * it.
     */
    String path;
    ProgressBar progressBar;
    CropImageView cropView;
    Handler handler;
    ImageView leftIcon;
    LinearLayout flipHBtn;
    TextView leftText;
    LinearLayout flipVBtn;
    ImageView flipVIcon;
    LinearLayout bottomFrame;
    TextView flipHText;
    TextView flipVText;
    ImageView flipHIcon;
    ImageView line2;

    /**
     * Maps a content or file Uri to a filesystem path, or returns null when it cannot. Plain
     * (non-document) Uris go through the _data column or the file path, and document Uris are
     * split by provider authority. For example, the external-storage id "primary:DCIM/a.jpg" gives
     * the external storage root + "/DCIM/a.jpg", and the media id "image:42" queries the images
     * table for _id 42.
     */
    private String getPathFromUri(Uri contentUri) {
        String path;
        // The version check comes first, so on systems before KitKat the DocumentsContract call is
        // never reached.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || !DocumentsContract.isDocumentUri(getApplicationContext(), contentUri)) {
            if ("content".equalsIgnoreCase(contentUri.getScheme())) {
                path = getDataColumn(getApplicationContext(), contentUri, null, null);
            } else if ("file".equalsIgnoreCase(contentUri.getScheme())) {
                path = contentUri.getPath();
            } else {
                path = null;
            }
            return path;
        } else if (isExternalStorageDocument(contentUri)) {
            // Document ids have the form "<volume>:<relative path>"; only the primary volume is
            // mapped, and any other volume gives null.
            String[] split = DocumentsContract.getDocumentId(contentUri).split(":");
            String type = split[0];
            if ("primary".equalsIgnoreCase(type)) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
            return null;
        } else if (isDownloadsDocument(contentUri)) {
            // The downloads document id is parsed as a number; a non-numeric id, such as
            // "raw:/path" or "msf:12", gives null.
            try {
                return getDataColumn(getApplicationContext(), ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(DocumentsContract.getDocumentId(contentUri))), null, null);
            } catch (NumberFormatException e) {
                return null;
            }
        } else {
            if (!isMediaDocument(contentUri)) {
                return null;
            }
            String[] mediaSplit = DocumentsContract.getDocumentId(contentUri).split(":");
            String mediaType = mediaSplit[0];
            // Any type other than image, video or audio leaves mediaUri null, and it is passed on
            // as is; getDataColumn turns any exception into null.
            Uri mediaUri = null;
            if ("image".equals(mediaType)) {
                mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else if ("video".equals(mediaType)) {
                mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if ("audio".equals(mediaType)) {
                mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }
            return getDataColumn(getApplicationContext(), mediaUri, "_id=?", new String[]{mediaSplit[1]});
        }
    }

    private boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    private boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * The handler wraps a CropHandler bound to this activity and is handed to the banner loader
     * together with the ad container.
     */
    private void initAd() {
        this.handler = new Handler(new CropHandler(this));
        this.helper.loadBannerAd(getApplicationContext(), this.adBar, this.handler);
    }

    /**
     * Counts edit actions in the shared counter. Once the count exceeds maxCount, the counter
     * resets to 0 and an ad is requested. With maxCount 3, the fourth press takes the counter to 4
     * and triggers it.
     */
    private void tickAdCounter() {
        this.helper.adCounter++;
        if (this.helper.adCounter > this.helper.maxCount) {
            this.helper.adCounter = 0;
            this.helper.maybeShowAd(this, true);
        }
    }

    /**
     * Writes helper.bitmap as a JPEG at quality 80 to temp.jpg, truncating any earlier file, then
     * starts the editor with its path and finishes this screen. Try-with-resources closes the
     * stream before the editor starts, so the file is complete when it is opened. On any failure
     * the stack trace is printed and this activity stays open.
     */
    private void saveAndOpenEditor() {
        try {
            File tempFile = getTempFile(getPhotoDir());
            try (FileOutputStream out = new FileOutputStream(tempFile)) {
                this.helper.bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            startActivity(new Intent(getApplicationContext(), Activity_Editor.class).putExtra("path", tempFile.getPath()));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after setContentView, since every lookup reads the inflated layout. It then sizes
     * the views, scales text against a 720-unit design width, applies the shared typeface and
     * routes all six buttons to onClick.
     */
    private void bindViews() {
        this.topFrame = (FrameLayout) findViewById(R.id.top_frame);
        this.backButton = (ImageView) findViewById(R.id.back);
        this.titleText = (TextView) findViewById(R.id.title_text);
        this.doneButton = (ImageView) findViewById(R.id.done);
        this.imageFrame = (FrameLayout) findViewById(R.id.image_frame);
        this.cropView = (CropImageView) findViewById(R.id.cropImageView);
        this.adBar = (FrameLayout) findViewById(R.id.adbar);
        this.bottomFrame = (LinearLayout) findViewById(R.id.bottom_frame);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        this.line1 = (ImageView) findViewById(R.id.line1);
        this.line2 = (ImageView) findViewById(R.id.line2);
        this.leftBtn = (LinearLayout) findViewById(R.id.left_btn);
        this.leftIcon = (ImageView) findViewById(R.id.left_icon);
        this.leftText = (TextView) findViewById(R.id.left_text);
        this.rightBtn = (LinearLayout) findViewById(R.id.right_btn);
        this.rightIcon = (ImageView) findViewById(R.id.right_icon);
        this.rightText = (TextView) findViewById(R.id.right_text);
        this.flipHBtn = (LinearLayout) findViewById(R.id.fliph_btn);
        this.flipHIcon = (ImageView) findViewById(R.id.fliph_icon);
        this.flipHText = (TextView) findViewById(R.id.fliph_text);
        this.flipVBtn = (LinearLayout) findViewById(R.id.flipv_btn);
        this.flipVIcon = (ImageView) findViewById(R.id.flipv_icon);
        this.flipVText = (TextView) findViewById(R.id.flipv_text);
        applyLayoutSizes();
        // Text size is proportional to designWidth; at designWidth 720 the title is 42 px and the
        // button labels are 25 px.
        this.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (this.helper.designWidth * 42) / 720);
        this.leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (this.helper.designWidth * 25) / 720);
        this.rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (this.helper.designWidth * 25) / 720);
        this.flipHText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (this.helper.designWidth * 25) / 720);
        this.flipVText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (this.helper.designWidth * 25) / 720);
        this.titleText.setTypeface(this.helper.typeface);
        this.leftText.setTypeface(this.helper.typeface);
        this.rightText.setTypeface(this.helper.typeface);
        this.flipHText.setTypeface(this.helper.typeface);
        this.flipVText.setTypeface(this.helper.typeface);
        this.backButton.setOnClickListener(this);
        this.doneButton.setOnClickListener(this);
        this.leftBtn.setOnClickListener(this);
        this.rightBtn.setOnClickListener(this);
        this.flipHBtn.setOnClickListener(this);
        this.flipVBtn.setOnClickListener(this);
    }

    /**
     * Heights derive from designHeight over 1280 and sizes from designWidth over 720. For example,
     * designHeight 1280 gives a 100 px top bar and an 80 px back button inset 10 px from the
     * top-left.
     */
    private void applyLayoutSizes() {
        int topHeight = (this.helper.designHeight * 100) / 1280;
        this.topFrame.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, topHeight));
        int backSize = (this.helper.designHeight * 80) / 1280;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(backSize, backSize, Gravity.TOP | Gravity.LEFT);
        layoutParams.leftMargin = (this.helper.designHeight * 10) / 1280;
        layoutParams.topMargin = layoutParams.leftMargin;
        this.backButton.setLayoutParams(layoutParams);
        // Both divider lines share one params object, so changing it changes both.
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (this.helper.designWidth * 4) / 720);
        this.line1.setLayoutParams(lineParams);
        this.line2.setLayoutParams(lineParams);
        int progressSize = (this.helper.designWidth * 70) / 720;
        FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(progressSize, progressSize, Gravity.CENTER);
        this.progressBar.setLayoutParams(progressParams);
        // Weight 1 lets the image frame take the height the parent LinearLayout's other rows leave
        // free, with equal margins on all four sides.
        LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        int margin = (this.helper.designWidth * 15) / 720;
        frameParams.rightMargin = margin;
        frameParams.leftMargin = margin;
        frameParams.bottomMargin = margin;
        frameParams.topMargin = margin;
        this.imageFrame.setLayoutParams(frameParams);
        int iconSize = (this.helper.designWidth * 100) / 720;
        // The same square params serve all four button icons.
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        this.leftIcon.setLayoutParams(iconParams);
        this.rightIcon.setLayoutParams(iconParams);
        this.flipHIcon.setLayoutParams(iconParams);
        this.flipVIcon.setLayoutParams(iconParams);
    }

    /**
     * Replaces the working bitmap with a copy turned 90 degrees counterclockwise. createBitmap
     * swaps the sides, so a 612x816 image becomes 816x612, and the crop view is reloaded with the
     * new bitmap.
     */
    private void rotateLeft() {
        Matrix matrix = new Matrix();
        matrix.postRotate(-90.0f);
        Bitmap source = this.bitmap;
        this.bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), this.bitmap.getHeight(), matrix, true);
        this.cropView.setImageBitmap(this.bitmap);
    }

    /**
     * Same steps as rotateLeft, but turns the image 90 degrees clockwise.
     */
    private void rotateRight() {
        Matrix matrix = new Matrix();
        matrix.postRotate(90.0f);
        Bitmap source = this.bitmap;
        this.bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), this.bitmap.getHeight(), matrix, true);
        this.cropView.setImageBitmap(this.bitmap);
    }

    /**
     * Uses the first external cache directory and falls back to internal cache when the array is
     * empty or its first entry is null, as with unavailable external storage.
     */
    public File getPhotoDir() {
        File[] dirs = ContextCompat.getExternalCacheDirs(this);
        if (dirs == null || dirs.length <= 0 || dirs[0] == null) {
            return getCacheDir();
        }
        return dirs[0];
    }

    /**
     * super finishes the screen first; then the carousel advances and AppConfig is asked for an
     * ad.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.helper.advanceCarousel();
        this.helper.maybeShowAd(this, true);
    }

    /**
     * Buttons are matched by identity against the bound fields. Done reads the crop before saving,
     * and each rotate or flip press counts toward the ad counter before the image changes.
     */
    @Override
    public void onClick(View view) {
        if (view == this.backButton) {
            onBackPressed();
        } else if (view == this.doneButton) {
            this.helper.bitmap = this.cropView.getCroppedImage();
            saveAndOpenEditor();
        } else if (view == this.leftBtn) {
            tickAdCounter();
            rotateLeft();
        } else if (view == this.rightBtn) {
            tickAdCounter();
            rotateRight();
        } else if (view == this.flipHBtn) {
            tickAdCounter();
            flip(false);
        } else if (view == this.flipVBtn) {
            tickAdCounter();
            flip(true);
        }
    }

    /**
     * Order matters here: the layout is set before bindViews looks up views, and bindViews runs
     * before the load task, so progressBar and bottomFrame exist when onPreExecute uses them.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_crop);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.helper.maybeShowAd(this, false);
        this.helper.advanceCarousel();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.sourceUri = getIntent().getData();
        bindViews();
        initAd();
        this.progressBar.setVisibility(View.VISIBLE);
        try {
            new LoadBitmapTask().execute(new String[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Finds the toolbar's title TextView by comparing each child's text with the title and
        // gives it the shared typeface; the return ends onCreate at the first match.
        try {
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                View childAt = toolbar.getChildAt(i);
                if ((childAt instanceof TextView) && ((TextView) childAt).getText().equals(toolbar.getTitle())) {
                    ((TextView) childAt).setTypeface(this.helper.typeface);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow behaves like the back button.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the carousel image into the banner view each time the screen returns to the
        // foreground.
        this.helper.loadCarouselImage((ImageView) findViewById(R.id.banner_ad), getApplicationContext());
    }

    /**
     * The file name is fixed, so each save overwrites the earlier temp.jpg in the given directory.
     */
    public File getTempFile(File file) {
        return new File(file, "temp.jpg");
    }

    /**
     * A null image leaves the view empty; onPostExecute has already hidden the progress bar by
     * then.
     */
    private void showBitmap(Bitmap image) {
        if (image != null) {
            try {
                this.cropView.setImageBitmap(image);
                this.progressBar.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mirrors the image in place of the working bitmap. vertical scales y by -1 (top to bottom),
     * otherwise x is scaled by -1 (left to right), and the size stays the same.
     */
    private void flip(boolean vertical) {
        Bitmap source = this.bitmap;
        Matrix matrix = new Matrix();
        if (vertical) {
            matrix.preScale(1.0f, -1.0f);
        } else {
            matrix.preScale(-1.0f, 1.0f);
        }
        this.bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        this.cropView.setImageBitmap(this.bitmap);
    }

    /**
     * Runs on the background thread. It first reads only the dimensions and picks a target width
     * and height. Then it decodes with a sample size, draws the result into a canvas of the target
     * size and finally applies the EXIF rotation.
     */
    private Bitmap loadBitmap(Uri uri) {
        this.path = getPathFromUri(uri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the first decode fills outWidth and outHeight without
        // allocating pixels. The second decode reuses these options, so afterwards those fields
        // hold the sampled size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(this.path, options);
        int height = options.outHeight;
        int width = options.outWidth;
        float ratio = (float) width / height;
        float originalHeight = (float) height;
        // Fit the image into a 612x816 box, keeping its aspect ratio
        if (originalHeight > 816.0f || width > 612.0f) {
            // Images narrower than 3:4 are bounded by height, wider ones by width, and exactly 3:4
            // gets the full box. For example, 2000x4000 becomes 408x816, 4000x3000 becomes
            // 612x459, and 3000x4000 becomes 612x816; images already within the box keep their
            // size.
            if (ratio < 0.75f) {
                width = (int) ((816.0f / originalHeight) * (float) width);
                height = 816;
            } else {
                if (ratio > 0.75f) {
                    height = (int) ((612.0f / (float) width) * originalHeight);
                } else {
                    height = 816;
                }
                width = 612;
            }
        }
        options.inSampleSize = calculateSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16384];
        Bitmap decoded = null;
        try {
            decoded = BitmapFactory.decodeFile(this.path, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        // An unresolved path or a failed decode gives null, which leaves the crop view empty.
        if (decoded == null) {
            return null;
        }
        Bitmap scaled = null;
        try {
            scaled = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        if (scaled == null) {
            return null;
        }
        // outWidth and outHeight now describe the decoded bitmap, so these factors stretch it to
        // exactly width x height. Scaling about the centre while drawing the bitmap centred makes
        // it fill the canvas edge to edge.
        float scaleX = ((float) width) / ((float) options.outWidth);
        float scaleY = ((float) height) / ((float) options.outHeight);
        float centerX = ((float) width) / 2.0f;
        float centerY = ((float) height) / 2.0f;
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, centerX, centerY);
        Canvas canvas = new Canvas(scaled);
        canvas.setMatrix(matrix);
        canvas.drawBitmap(decoded, centerX - (decoded.getWidth() / 2), centerY - (decoded.getHeight() / 2), new Paint(Paint.FILTER_BITMAP_FLAG));
        try {
            // Orientation is read from the file itself. A 90 or 270 value swaps the output's
            // sides, e.g. 612x816 becomes 816x612; any other value keeps an identity matrix, and a
            // read failure keeps the unrotated bitmap.
            int attributeInt = new ExifInterface(this.path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            Log.d("EXIF", "Exif: " + attributeInt);
            Matrix rotation = new Matrix();
            if (attributeInt == ExifInterface.ORIENTATION_ROTATE_90) {
                rotation.postRotate(90.0f);
                Log.d("EXIF", "Exif: " + attributeInt);
            } else if (attributeInt == ExifInterface.ORIENTATION_ROTATE_180) {
                rotation.postRotate(180.0f);
                Log.d("EXIF", "Exif: " + attributeInt);
            } else if (attributeInt == ExifInterface.ORIENTATION_ROTATE_270) {
                rotation.postRotate(270.0f);
                Log.d("EXIF", "Exif: " + attributeInt);
            }
            scaled = Bitmap.createBitmap(scaled, 0, 0, scaled.getWidth(), scaled.getHeight(), rotation, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return scaled;
    }

    /**
     * Returns the _data column of the first row. It gives null when the query returns no cursor or
     * no rows, or when anything is thrown, including a missing column, and the cursor is closed on
     * every path.
     */
    private String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String[] projectionArr = new String[]{"_data"};
        try {
            cursor = context.getContentResolver().query(uri, projectionArr, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                String string = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                cursor.close();
                return string;
            } else if (cursor != null) {
                cursor.close();
            }
            return null;
        } catch (Throwable e) {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }
    }

    /**
     * Starts from the smaller of the rounded height and width ratios, then raises it until the
     * sampled pixel count is at most twice reqW*reqH; an image within bounds starts at 1. For
     * example, 3000x4000 into 612x816 gives ratios that both round to 5, and 12,000,000/25 =
     * 480,000 is under 998,784, so the result is 5.
     */
    private int calculateSampleSize(BitmapFactory.Options options, int reqW, int reqH) {
        int height = options.outHeight;
        int width = options.outWidth;
        int sampleSize = 1;
        if (height > reqH || width > reqW) {
            sampleSize = Math.round(((float) height) / ((float) reqH));
            int round = Math.round(((float) width) / ((float) reqW));
            if (sampleSize >= round) {
                sampleSize = round;
            }
        }
        float totalPixels = (float) (width * height);
        float maxPixels = (float) (reqW * reqH * 2);
        while (totalPixels / ((float) (sampleSize * sampleSize)) > maxPixels) {
            sampleSize++;
        }
        return sampleSize;
    }

    /**
     * Loads the bitmap off the main thread. The String type parameters carry nothing and
     * doInBackground returns null. The result travels through the activity's bitmap field instead
     * and is read by onPostExecute on the main thread.
     */
    private class LoadBitmapTask extends AsyncTask<String, String, String> {
        private LoadBitmapTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The bottom controls stay hidden while the bitmap loads and come back in
            // onPostExecute once a bitmap has loaded.
            Activity_Crop.this.bottomFrame.setVisibility(View.GONE);
            Activity_Crop.this.progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... strArr) {
            Activity_Crop.this.bitmap = loadBitmap(Activity_Crop.this.sourceUri);
            return null;
        }

        @Override
        protected void onPostExecute(String str) {
            super.onPostExecute(str);
            Activity_Crop.this.progressBar.setVisibility(View.GONE);
            Activity_Crop.this.bottomFrame.setVisibility(Activity_Crop.this.bitmap == null ? View.GONE : View.VISIBLE);
            showBitmap(Activity_Crop.this.bitmap);
        }
    }
}
