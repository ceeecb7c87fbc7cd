/*
 * Lists the image files found in a "Photo Color Effect" folder under the public Pictures directory
 * as a grid of thumbnails, each with a delete button, and shows a no-data text instead when
 * nothing is found. onCreate sets up the toolbar, sizes every view from AppConfig's design width
 * and height, starts the banner bar with a Handler, and then scans the folder into the shared
 * AppConfig.historyNames list, which the grid adapter reads by position. Every way out of the
 * screen (the back button, the toolbar item or system back) runs through onBackPressed, which
 * advances the carousel and asks AppConfig for an ad.
 */
package com.bramerel.color.photo.art.frame;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

public class Activity_Download extends AppCompatActivity implements View.OnClickListener {

    /**
     * Shared singleton: its historyNames list is the grid's only backing data, so any other code
     * that edits that list changes what the adapter shows on the next redraw.
     */
    AppConfig                           adHelper;
    Activity_Download.DownloadGridAdapter downloadAdapter;

    // Views
    FrameLayout adBar;
    ImageView   backButton;
    TextView    titleText;
    TextView    noDataText;
    FrameLayout topFrame;
    GridView    gridView;

    /**
     * Static and replaced on every initAdBar call, so it always refers to the Handler of the most
     * recently created instance of this screen.
     */
    public static Handler sHandler;

    public Activity_Download() {
        adHelper = AppConfig.getInstance();
    }

    /**
     * The bar starts hidden and is handed to loadBannerAd together with a Handler wrapping a
     * DownloadHandler bound to this activity.
     */
    private void initAdBar() {
        adBar.setVisibility(View.GONE);
        sHandler = new Handler(new DownloadHandler(this));
        adHelper.loadBannerAd(getApplicationContext(), adBar, sHandler);
    }

    /**
     * Must run before initAdBar and loadDownloadedImages, which use the fields found here; text
     * sizes scale as designWidth*45/720, so a width of 1080 gives 67, because integer division
     * drops the .5.
     */
    private void initViews() {
        topFrame = (FrameLayout) findViewById(R.id.top_frame);
        backButton = (ImageView) findViewById(R.id.back);
        titleText = (TextView) findViewById(R.id.top_text);
        noDataText = (TextView) findViewById(R.id.no_data);
        adBar = (FrameLayout) findViewById(R.id.ad_bar);
        gridView = (GridView) findViewById(R.id.gridView);
        applyLayoutParams();
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, adHelper.designWidth * 45 / 720);
        noDataText.setTextSize(TypedValue.COMPLEX_UNIT_PX, adHelper.designWidth * 45 / 720);
        titleText.setTypeface(adHelper.typeface);
        noDataText.setTypeface(adHelper.typeface);
        backButton.setOnClickListener(this);
        gridView.setOnTouchListener(new DownloadTouchListener(this));
    }

    /**
     * The counter lives in the shared AppConfig, so it carries over from other screens; the ad
     * request fires only when the counter passes maxCount, e.g. with maxCount 3 and a start of 0
     * the fourth call resets it to 0 and shows the ad.
     */
    final void countAndShowAd() {
        adHelper.adCounter++;
        if (adHelper.adCounter > adHelper.maxCount) {
            adHelper.adCounter = 0;
            adHelper.maybeShowAd(this, true);
        }
    }

    /**
     * All sizes are fractions of a 1280 design height; for designHeight 1920 the top bar is 150,
     * the back button 120 square, the grid margins 10 (10.5 truncated) and the vertical spacing 7.
     */
    private void applyLayoutParams() {
        int topHeight = adHelper.designHeight * 100 / 1280;
        topFrame.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, topHeight));
        int backSize = adHelper.designHeight * 80 / 1280;
        backButton.setLayoutParams(new FrameLayout.LayoutParams(backSize, backSize, Gravity.CENTER_VERTICAL | Gravity.LEFT));
        // Weight 1.0 lets the grid take whatever height its LinearLayout parent has left after the
        // top bar.
        LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        gridParams.topMargin = adHelper.designHeight * 7 / 1280;
        gridParams.bottomMargin = adHelper.designHeight * 7 / 1280;
        gridView.setLayoutParams(gridParams);
        gridView.setVerticalSpacing(adHelper.designHeight * 5 / 1280);
    }

    /**
     * Clearing first keeps repeated calls from duplicating entries; every entry the folder lists
     * is added by absolute path, with no check on its file type.
     */
    private void loadDownloadedImages() {
        adHelper.historyNames.clear();
        File d = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "Photo Color Effect");
        if (d.isDirectory()) {
            File[] list = d.listFiles();
            // listFiles gives null when the folder cannot be read
            if (list != null && list.length > 0) {
                Arrays.sort(list, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
                for (int i = 0; i < list.length; i++) {
                    File f = list[i];
                    String str = f.getAbsolutePath();
                    adHelper.historyNames.add(str);
                }
            }
        }
        // A fresh adapter is built on each non-empty scan; the return keeps the empty-state branch
        // below from undoing the visibility just set.
        if (adHelper.historyNames.size() > 0) {
            // newest saved images first
            Collections.reverse(adHelper.historyNames);
            downloadAdapter = new Activity_Download.DownloadGridAdapter();
            gridView.setAdapter(downloadAdapter);
            gridView.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);
            return;
        }
        gridView.setVisibility(View.GONE);
        noDataText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // super runs first, so the ad steps happen while the screen is already leaving; onClick
        // and onOptionsItemSelected both route here so all exits share them.
        super.onBackPressed();
        adHelper.advanceCarousel();
        adHelper.maybeShowAd(this, true);
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Passes false on entry, whereas every exit path passes true.
        adHelper.maybeShowAd(this, false);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adHelper.advanceCarousel();
        initViews();
        initAdBar();
        // Runs last because it sets visibility on gridView and noDataText, which initViews has
        // just looked up and sized.
        loadDownloadedImages();
        // Gives the app typeface to the first toolbar TextView whose text equals the toolbar
        // title; any exception is only printed, so the screen still opens with the default font.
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
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // super is still called after the back handling, so the return value is whatever the
        // superclass decides.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the banner_ad image is refreshed each time,
        // not only on creation.
        adHelper.loadCarouselImage((ImageView) findViewById(R.id.banner_ad), getApplicationContext());
    }

    /**
     * The YES listener receives the position, which is an index into historyNames as it stands
     * when the dialog is built; cancelling by back or an outside touch runs neither listener.
     */
    final void confirmDelete(final int position) {
        AlertDialog.Builder dlg = new AlertDialog.Builder(this);
        dlg.setCancelable(true);
        dlg.setMessage("Are you sure you want to delete this?");
        dlg.setPositiveButton("YES", new DeleteConfirmListener(this, position));
        dlg.setNegativeButton("NO", new DeleteCancelListener(this));
        dlg.create().show();
    }

    /**
     * getItem and getItemId both return the index itself, not the path.
     */
    class DownloadGridAdapter extends BaseAdapter {
        final Activity_Download download = Activity_Download.this;

        class DownloadViewHolder {
            FrameLayout frame;
            ImageView image;
            ImageView deleteButton;
            ProgressBar progressBar;
        }

        @Override
        public int getCount() {
            return adHelper.historyNames.size();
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
            DownloadViewHolder viewHolder;
            View view = convertView;
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.image_list_item, parent, false);
                viewHolder = new DownloadViewHolder();
                viewHolder.frame = (FrameLayout) view.findViewById(R.id.main_frame);
                viewHolder.image = (ImageView) view.findViewById(R.id.image);
                viewHolder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
                viewHolder.deleteButton = (ImageView) view.findViewById(R.id.delete);
                viewHolder.deleteButton.setVisibility(View.VISIBLE);
                // Cells are designWidth/2.02 square, so about two fit per row; for a width of 720
                // that is 356 (356.43 truncated), with image margins of designHeight*4/1280, i.e.
                // 4 at 1280.
                int width = (int) (((double) adHelper.designWidth) / 2.02d);
                FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(width, width, Gravity.CENTER);
                viewHolder.frame.setLayoutParams(frameParams);
                FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                imgParams.topMargin = adHelper.designHeight * 4 / 1280;
                imgParams.bottomMargin = adHelper.designHeight * 4 / 1280;
                imgParams.leftMargin = adHelper.designHeight * 4 / 1280;
                imgParams.rightMargin = adHelper.designHeight * 4 / 1280;
                viewHolder.image.setLayoutParams(imgParams);
                FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(adHelper.designWidth / 12, adHelper.designWidth / 12, Gravity.CENTER);
                viewHolder.progressBar.setLayoutParams(progressParams);
                int deleteSize = adHelper.designWidth * 60 / 720;
                viewHolder.deleteButton.setLayoutParams(new FrameLayout.LayoutParams(deleteSize, deleteSize, Gravity.BOTTOM | Gravity.RIGHT));
                viewHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolder.frame.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                view.setTag(viewHolder);
            } else {
                // A recycled cell reuses the holder stored in its tag, so the sizing above runs
                // only once per inflated view.
                viewHolder = (DownloadViewHolder) view.getTag();
            }
            com.squareup.picasso.RequestCreator create = com.squareup.picasso.Picasso.with(getApplicationContext()).load(new File(adHelper.historyNames.get(position)));
            create.fit();
            create.centerCrop();
            create.into(viewHolder.image, new DownloadProgressCallback(this, viewHolder));
            // Both listeners are replaced on every bind because a recycled view would otherwise
            // keep the position of the row it showed before.
            view.setOnClickListener(new DownloadItemClickListener(this, position));
            viewHolder.deleteButton.setOnClickListener(new DownloadDeleteClickListener(this, position));
            return view;
        }
    }
}
