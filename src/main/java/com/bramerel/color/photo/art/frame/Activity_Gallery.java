/*
 * Lets the user pick a photo in two steps: a grid of albums built from MediaStore image rows, then
 * a grid of the photos in a chosen album, both with native-ad cells mixed in. showingAlbums
 * records which grid is visible and decides whether back leaves the screen or returns to the album
 * grid. Ad cells are marked by the value adHelper.nativeAdUnitId, either as the bucketName of an extra
 * MediaItem in albums or as a plain string in photoPaths, and each adapter checks for that value
 * to choose between an ad cell and an image cell. Cell taps pass their position to
 * GalleryItemClickListener or GalleryCropClickListener.
 */
package com.bramerel.color.photo.art.frame;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bramerel.color.photo.art.frame.GalleryData.MediaItem;

import java.io.File;
import java.util.ArrayList;

public class Activity_Gallery extends AppCompatActivity implements View.OnClickListener {

    /**
     * These indexes follow the order of projection, so reordering that array means changing them
     * too.
     */
    private final int     columnBucketId    = 0;
    private final int     columnBucketName  = 1;
    private final int     columnData        = 2;
    private final String[] projection       = {MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA};
    AlbumGridAdapter    albumAdapter;
    /**
     * Backing list for AlbumGridAdapter; loadAllPhotos replaces it with a new list on every run.
     */
    ArrayList<MediaItem> albums           = new ArrayList<>();
    ImageView           backButton;
    ImageView           backButton1;
    FrameLayout         adBar;
    GridView            albumGrid;
    AppConfig           adHelper           = AppConfig.getInstance();
    PhotoGridAdapter    photoAdapter;
    GridView            photoGrid;
    /**
     * A mix of image file paths and nativeAdUnitId markers; adapter positions index this mixed list.
     */
    ArrayList<String>   photoPaths         = new ArrayList<>();
    LinearLayout        topLinear;
    Toolbar             toolbar;
    TextView            titleText;
    TextView noDataText;
    Handler     handler;
    private Cursor albumCursor;
    private Cursor photoCursor;
    /**
     * True while the album grid is shown; only loadAlbumPhotos sets it to false, and only after it
     * has found photos.
     */
    private boolean showingAlbums = true;

    private void initAdBar() {
        adBar.setVisibility(View.GONE);
        handler = new Handler(new GalleryHandler(this));
        adHelper.loadBannerAd(getApplicationContext(), adBar, handler);
    }

    /**
     * applyLayoutParams ends by calling loadAllPhotos, so the album query runs inside initViews,
     * before initAdBar.
     */
    private void initViews() {
        topLinear = (LinearLayout) findViewById(R.id.top_linear);
        backButton = (ImageView) findViewById(R.id.back);
        titleText = (TextView) findViewById(R.id.title);
        backButton1 = (ImageView) findViewById(R.id.back1);
        adBar = (FrameLayout) findViewById(R.id.adbar);
        albumGrid = (GridView) findViewById(R.id.gridView1);
        photoGrid = (GridView) findViewById(R.id.gridView2);
        noDataText = (TextView) findViewById(R.id.nodata);
        applyLayoutParams();
        titleText.setText("Choose Photo");
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, adHelper.designWidth * 35 / 720);
        titleText.setTypeface(adHelper.typeface);
        backButton.setOnClickListener(this);
    }

    /**
     * With designHeight 1280 the top bar is 100 high and both back buttons are 100 square, sharing
     * one params object with a right margin of designWidth*10/720.
     */
    private void applyLayoutParams() {
        int topHeight = adHelper.designHeight * 100 / 1280;
        topLinear.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, topHeight));
        LinearLayout.LayoutParams backParams = new LinearLayout.LayoutParams(topHeight, topHeight);
        backParams.rightMargin = adHelper.designWidth * 10 / 720;
        backButton.setLayoutParams(backParams);
        backButton1.setLayoutParams(backParams);

        // Both grids share one params object with weight 1.0 and margins of designHeight*3/1280,
        // e.g. 4 at 1920 (4.5 truncated).
        LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        gridParams.topMargin = adHelper.designHeight * 3 / 1280;
        gridParams.bottomMargin = adHelper.designHeight * 3 / 1280;
        albumGrid.setLayoutParams(gridParams);
        photoGrid.setLayoutParams(gridParams);
        albumGrid.setVerticalSpacing(adHelper.designHeight * 5 / 1280);
        photoGrid.setVerticalSpacing(adHelper.designHeight * 5 / 1280);
        loadAllPhotos();
    }

    /**
     * Queries every external image row, newest DATE_TAKEN first, so each album's entry takes its
     * path, and thus its cover, from that album's first kept row.
     */
    private void loadAllPhotos() {
        albumCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        albums.clear();
        albums = new ArrayList<>();
        int c = 0;
        try {
            while (albumCursor.moveToNext()) {
                MediaItem ai = new MediaItem(albumCursor.getInt(columnBucketId), albumCursor.getString(columnBucketName), albumCursor.getString(columnData));
                String filename = albumCursor.getString(columnData);
                File imgFile = new File(filename);
                // A missing file reports a length of 0, so such rows are skipped as well; whether
                // each bucket appears only once depends on how MediaItem defines equality.
                if (imgFile.length() > 0 && !albums.contains(ai)) {
                    albums.add(ai);
                    c++;
                    // every fifth album is followed by a native ad slot
                    if (c % 5 == 0) {
                        ai = new MediaItem(1212, adHelper.nativeAdUnitId, "");
                        albums.add(ai);
                    }
                }
            }
            // This checks the cursor's row count, not albums, so the adapter is attached whenever
            // the query returned rows, even if every file was skipped.
            if (albumCursor.getCount() > 0) {
                albumAdapter = new AlbumGridAdapter();
                albumGrid.setAdapter(albumAdapter);
            } else {
                Toast.makeText(getApplicationContext(), "No Media file available", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (albumCursor != null) albumCursor.close();
        }
    }

    @Override
    public void onBackPressed() {
        // From the album grid, back leaves the screen and runs the ad steps; from the photo grid
        // it stays, restores the gallery title and swaps the grids back.
        if (showingAlbums) {
            super.onBackPressed();
            adHelper.advanceCarousel();
            adHelper.maybeShowAd(this, true);
            return;
        }
        getSupportActionBar().setTitle(getResources().getString(R.string.head_gallery_activity));
        showingAlbums = true;
        photoGrid.setVisibility(View.GONE);
        albumGrid.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // From the photo grid the button swaps the grids directly and does not change the toolbar
        // title.
        if (view == backButton) {
            if (showingAlbums) {
                onBackPressed();
                return;
            }
            showingAlbums = true;
            photoGrid.setVisibility(View.GONE);
            albumGrid.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        adHelper.maybeShowAd(this, false);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // initViews runs the album query, and initAdBar needs the adBar field found there, so this
        // order must stay.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adHelper.advanceCarousel();
        initViews();
        initAdBar();
        // Gives the app typeface to the first toolbar TextView whose text equals the title;
        // failures are only printed.
        try {
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                View view = toolbar.getChildAt(i);
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    if (textView.getText().equals(toolbar.getTitle())) {
                        textView.setTypeface(adHelper.typeface);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item acts like back, except that returning to the album grid happens here
        // without calling onBackPressed.
        if (item.getItemId() == android.R.id.home) {
            if (showingAlbums) {
                onBackPressed();
            } else {
                getSupportActionBar().setTitle(getResources().getString(R.string.head_gallery_activity));
                showingAlbums = true;
                photoGrid.setVisibility(View.GONE);
                albumGrid.setVisibility(View.VISIBLE);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the banner_ad image on every return to the foreground.
        adHelper.loadCarouselImage((ImageView) findViewById(R.id.banner_ad), getApplicationContext());
    }

    /**
     * The title is set before the query, so it shows the album name even when no photos are found;
     * concatenating with "" turns a null name into the text "null".
     */
    void loadAlbumPhotos(String albumName) {
        getSupportActionBar().setTitle("" + albumName);
        try {
            // The album name is bound as a selection argument rather than concatenated into the
            // query.
            String selection = "bucket_display_name = ?";
            String[] selectionArgs = {albumName};
            String[] columns = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns._ID};
            photoCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, selection, selectionArgs, MediaStore.Images.Media.DATE_TAKEN + " DESC");
            // photoPaths is rebuilt only when the query returns rows; otherwise the previous list
            // stays and only a toast appears.
            if (photoCursor.getCount() > 0) {
                photoPaths.clear();
                photoPaths = new ArrayList<>();
                int count = 0;
                for (int i = 0; i < photoCursor.getCount(); i++) {
                    photoCursor.moveToPosition(i);
                    String img_path = photoCursor.getString(photoCursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                    File imgFile = new File(img_path);
                    if (imgFile.length() > 0) {
                        photoPaths.add(img_path);
                        count++;
                        // native ad slot after every seventh photo, or at the end of small albums
                        if (count % 7 == 0) {
                            photoPaths.add(adHelper.nativeAdUnitId);
                        } else if (photoCursor.getCount() <= 7 && i == photoCursor.getCount() - 1) {
                            photoPaths.add(adHelper.nativeAdUnitId);
                        }
                    }
                }
                // Only a non-empty list switches to the photo grid; otherwise the album grid stays
                // and a toast is shown.
                if (photoPaths.size() > 0) {
                    showingAlbums = false;
                    photoAdapter = new PhotoGridAdapter();
                    photoGrid.setAdapter(photoAdapter);
                    photoGrid.setVisibility(View.VISIBLE);
                    albumGrid.setVisibility(View.GONE);
                } else {
                    albumGrid.setVisibility(View.VISIBLE);
                    Toast.makeText(getApplicationContext(), "No Media file available", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), "No Media file available", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (photoCursor != null) photoCursor.close();
        }
    }

    /**
     * Reads albums live, so getCount and getView always follow the list that loadAllPhotos
     * assigned last.
     */
    class AlbumGridAdapter extends BaseAdapter {
        final Activity_Gallery gallery = Activity_Gallery.this;

        class ViewHolder {
            FrameLayout frame;
            FrameLayout adBarFrame;
            ImageView   image;
            TextView    title;
        }

        private AlbumGridAdapter() {
        }

        @Override
        public int getCount() {
            return albums.size();
        }

        @Override
        public Object getItem(int index) {
            return index;
        }

        @Override
        public long getItemId(int index) {
            return index;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            View view = convertView;
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.list, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.frame = (FrameLayout) view.findViewById(R.id.main_frame);
                viewHolder.adBarFrame = (FrameLayout) view.findViewById(R.id.ad_bar);
                viewHolder.image = (ImageView) view.findViewById(R.id.image);
                viewHolder.title = (TextView) view.findViewById(R.id.details);
                // For a 720 by 1280 design the image frame is 356 square, the title 70 high, and
                // the ad frame 356 by 426, so an ad cell fills the space of an image plus its
                // title.
                int width = (int) (((double) adHelper.designWidth) / 2.02d);
                LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(width, width);
                frameParams.gravity = Gravity.CENTER;
                viewHolder.frame.setLayoutParams(frameParams);
                LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(width, width + (adHelper.designHeight * 70 / 1280));
                adParams.gravity = Gravity.CENTER;
                viewHolder.adBarFrame.setLayoutParams(adParams);
                LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(width, adHelper.designHeight * 70 / 1280);
                titleParams.gravity = Gravity.CENTER;
                viewHolder.title.setLayoutParams(titleParams);
                viewHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolder.frame.setBackgroundColor(Color.parseColor("#ffffff"));
                viewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, adHelper.designWidth * 28 / 720);
                viewHolder.title.setTypeface(adHelper.typeface);
                viewHolder.title.setVisibility(View.VISIBLE);
                viewHolder.title.setSingleLine(true);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // Any entry whose bucketName equals nativeAdUnitId is drawn as an ad; both kinds set all
            // three visibilities because a recycled cell may have shown the other kind.
            if (albums.get(position).bucketName.equals(adHelper.nativeAdUnitId)) {
                viewHolder.frame.setVisibility(View.GONE);
                viewHolder.title.setVisibility(View.GONE);
                viewHolder.adBarFrame.setVisibility(View.VISIBLE);
                adHelper.showNativeAd(getApplicationContext(), viewHolder.adBarFrame, R.layout.ads_install);
                // a recycled album cell drops its album's listener
                view.setOnClickListener(null);
            } else {
                viewHolder.frame.setVisibility(View.VISIBLE);
                viewHolder.title.setVisibility(View.VISIBLE);
                viewHolder.adBarFrame.setVisibility(View.GONE);
                com.squareup.picasso.RequestCreator create = com.squareup.picasso.Picasso.with(getApplicationContext()).load(new File(albums.get(position).path));
                create.placeholder(R.drawable.empty_photo);
                create.fit();
                create.centerCrop();
                create.into(viewHolder.image);
                // The title shows the bucket name and the listener receives this position in
                // albums, which also counts the ad entries before it.
                viewHolder.title.setText(albums.get(position).bucketName);
                view.setOnClickListener(new GalleryItemClickListener(this, position));
            }
            return view;
        }
    }

    /**
     * Uses the same cell layout as the album grid, but hides the details text and keeps the ad
     * frame the same square size as the image frame.
     */
    class PhotoGridAdapter extends BaseAdapter {
        final Activity_Gallery gallery = Activity_Gallery.this;

        class ViewHolder {
            FrameLayout frame;
            FrameLayout adBarFrame;
            ImageView   image;
            TextView    details;
        }

        private PhotoGridAdapter() {
        }

        @Override
        public int getCount() {
            return photoPaths.size();
        }

        @Override
        public Object getItem(int index) {
            return index;
        }

        @Override
        public long getItemId(int index) {
            return index;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            View view = convertView;
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.list, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.frame = (FrameLayout) view.findViewById(R.id.main_frame);
                viewHolder.adBarFrame = (FrameLayout) view.findViewById(R.id.ad_bar);
                viewHolder.image = (ImageView) view.findViewById(R.id.image);
                viewHolder.details = (TextView) view.findViewById(R.id.details);
                int width = (int) (((double) adHelper.designWidth) / 2.02d);
                LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(width, width);
                frameParams.gravity = Gravity.CENTER;
                viewHolder.frame.setLayoutParams(frameParams);
                LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(width, width);
                adParams.gravity = Gravity.CENTER;
                viewHolder.adBarFrame.setLayoutParams(adParams);
                viewHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolder.frame.setBackgroundColor(Color.parseColor("#ffffff"));
                viewHolder.details.setVisibility(View.GONE);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // A marker string turns the cell into a native ad; the frame and ad visibilities are
            // always both set, so a recycled cell shows only the current kind.
            if (photoPaths.get(position).equals(adHelper.nativeAdUnitId)) {
                viewHolder.frame.setVisibility(View.GONE);
                viewHolder.adBarFrame.setVisibility(View.VISIBLE);
                adHelper.showNativeAd(getApplicationContext(), viewHolder.adBarFrame, R.layout.ads_install);
                // a recycled photo cell drops its photo's listener
                view.setOnClickListener(null);
            } else {
                viewHolder.frame.setVisibility(View.VISIBLE);
                viewHolder.adBarFrame.setVisibility(View.GONE);
                com.squareup.picasso.RequestCreator create = com.squareup.picasso.Picasso.with(getApplicationContext()).load(new File(photoPaths.get(position)));
                create.placeholder(R.drawable.empty_photo);
                create.fit();
                create.centerCrop();
                create.into(viewHolder.image);
                // The position passed on is an index into photoPaths, which counts the ad markers
                // before it.
                view.setOnClickListener(new GalleryCropClickListener(this, position));
            }
            return view;
        }
    }
}
