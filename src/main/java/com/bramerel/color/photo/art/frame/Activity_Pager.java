/*
 * Displays the image files listed in config.historyNames as swipeable pages, starting at the
 * position passed in the "INDEX" extra. Previous and next buttons step through the pages. A bottom
 * menu sends the current file to the package checked by isWhatsappInstalled, shares it, or opens
 * the app's store page. All sizes are scaled from config.designWidth and config.designHeight
 * against a 720x1280 reference. Ad timing lives in the shared AppConfig singleton. onCreate must
 * bind the views through findViews before the adapter and ads use them.
 */
package com.bramerel.color.photo.art.frame;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.File;

public class Activity_Pager extends AppCompatActivity implements View.OnClickListener {

    // Ad container
    FrameLayout adBar;


	/**
	 * Position into config.historyNames that the share actions read; it starts at the INDEX extra.
	 */
	int currentIndex = 0;
	/**
	 * Singleton shared with other screens, so the ad counter, typeface and history list persist
	 * across activities.
	 */
	AppConfig config = AppConfig.getInstance();

    // Adapter
    ImagePagerAdapter adapter;

	// Button
	ImageView previousButton, nextButton;

	// ViewPager
    ViewPager pager;

    /**
     * Counts each button navigation and shows an ad once the shared counter passes maxCount, then
     * restarts the count. With maxCount 3, clicks one to three only count; the fourth makes the
     * counter 4 > 3, shows the ad and resets to 0. That gives one ad per maxCount + 1 clicks,
     * counted across every screen that touches adCounter.
     */
    final void countNavigation(){
        config.adCounter++;
        if (config.adCounter > config.maxCount){
            config.adCounter = 0;
            config.maybeShowAd(Activity_Pager.this, true);
        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pager);
		// Keeps the display awake for as long as this window is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		config.maybeShowAd(this, false);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
		// The action bar is non-null here only because the toolbar was installed on the line
		// above.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Runs before onResume, so loadCarouselImage there sees the advanced carousel state.
		config.advanceCarousel();

		// Must precede the adapter setup, because pager is still null until findViews assigns it.
		findViews();

		/**
		 * 	Initialize Adapter
		 */
		adapter = new ImagePagerAdapter();
		pager.setAdapter(adapter);
        // getExtras() returns null when the intent has no extras, and that throws here; a missing
        // INDEX key yields 0.
        currentIndex = getIntent().getExtras().getInt("INDEX");
		// Called after setAdapter so the pager has a count to jump within.
		pager.setCurrentItem(currentIndex);
		
		initAds();
		
		pager.setOnPageChangeListener(new PagerPageChangeListener(Activity_Pager.this));
		
		pager.setOnTouchListener(new PagerTouchListener(Activity_Pager.this));

        // Toolbar has no typeface setter for its title, so this searches its children for the
        // TextView whose text equals the title. Any failure is only printed, so a font problem
        // cannot stop the screen from opening.
        try {
            for (int ii = 0; ii < toolbar.getChildCount(); ii++) {
                final View v = toolbar.getChildAt(ii);
                if (v instanceof TextView) {
                    TextView t = (TextView) v;
                    if (t.getText().equals(toolbar.getTitle())) {
                        t.setTypeface(config.typeface);
                        break;
                    }
                }

            }
        } catch(final Exception ignored) {
            ignored.printStackTrace();
        }


	}
	
	Handler handler;
	/**
	 * The bar starts hidden. loadBannerAd receives a handler whose messages go to a PagerHandler
	 * that holds this activity.
	 */
	private void initAds() {
		adBar.setVisibility(View.GONE);
        handler = new Handler(new PagerHandler(Activity_Pager.this));
        config.loadBannerAd(getApplicationContext(), adBar, handler);
	}

	/**
	 * Binds every view, then sizes the menu text at 30/720 of designWidth; for example, 1080 gives
	 * 1080*30/720 = 45 px. applyLayoutParams must run after binding because it sets params on
	 * these views.
	 */
	private void findViews() {
        pager =  (ViewPager) findViewById(R.id.pager);
		previousButton = (ImageView) findViewById(R.id.previous);
		nextButton = (ImageView) findViewById(R.id.next);
        adBar = (FrameLayout) findViewById(R.id.ad_bar);

        // Bottom Menu
        buttonLinear = (LinearLayout) findViewById(R.id.button_linear);
        whatsappButton = (LinearLayout) findViewById(R.id.whatsapp_btn);
        whatsappIcon = (ImageView) findViewById(R.id.whatsappicon);
        whatsappText = (TextView) findViewById(R.id.whatsapptext);
        shareButton = (LinearLayout) findViewById(R.id.share_btn);
        shareIcon = (ImageView) findViewById(R.id.shareicon);
        shareText = (TextView) findViewById(R.id.sharetext);
        rateButton = (LinearLayout) findViewById(R.id.rate_btn);
        rateIcon = (ImageView) findViewById(R.id.rateicon);
        rateText = (TextView) findViewById(R.id.ratetext);

        // Bottom Menu Text Params
        whatsappText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (config.designWidth * 30 / 720));
        shareText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (config.designWidth * 30 / 720));
        rateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (config.designWidth * 30 / 720));

        // Bottom Menu Text Font
        whatsappText.setTypeface(config.typeface);
        shareText.setTypeface(config.typeface);
        rateText.setTypeface(config.typeface);

        // Bottom Menu Button OnClick
        whatsappButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);

        applyLayoutParams();

		previousButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

    // Layout Bottom Menu
	LinearLayout buttonLinear, whatsappButton, shareButton, rateButton;
	// Layout Bottom Menu Image View
    ImageView whatsappIcon, shareIcon, rateIcon;
    // Layout Bottom Menu Text View
    TextView whatsappText, shareText, rateText;

    // Set Layout Params
	private void applyLayoutParams() {
        // Scaled from height: designHeight 1920 gives 100*1920/1280 = 150.
        int navigationHeight = (100 * config.designHeight / 1280);
        LinearLayout.LayoutParams pParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, navigationHeight);
        LinearLayout.LayoutParams bParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Navigation Button Params
        FrameLayout.LayoutParams navLayoutParams = new FrameLayout.LayoutParams(
                80 * (120 * config.designHeight / 1280) / 120,
                (120 * config.designHeight / 1280),
                Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // Each arrow is 120/1280 of the design height tall and two thirds of that wide. At 1920
        // that is 180 px tall and 80*180/120 = 120 px wide, pinned to the left or right edge.
        previousButton.setLayoutParams(navLayoutParams);
        navLayoutParams = new FrameLayout.LayoutParams(
                80 * (120 * config.designHeight / 1280) / 120,
                (120 * config.designHeight / 1280),
                Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        nextButton.setLayoutParams(navLayoutParams);

        LinearLayout.LayoutParams bansize = new LinearLayout.LayoutParams(
                (80*config.designHeight/1280), (80*config.designHeight/1280));
        bansize.bottomMargin = config.designHeight*5/1280;
        FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(
                (80*config.designHeight/1280), (80*config.designHeight/1280),
                Gravity.LEFT|Gravity.CENTER_VERTICAL);
        fl.leftMargin = config.designHeight*10/1280;

        // Bottom Menu Params
        LinearLayout.LayoutParams buttonsz = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonLinear.setLayoutParams(buttonsz);
        // Top and bottom padding scale with height: 15 and 25 px at 1280, 22 and 37 px at 1920
        // after integer truncation.
        buttonLinear.setPadding(0, 15*config.designHeight/1280, 0,
                25*config.designHeight/1280);

        // Bottom Menu Icon Params
        LinearLayout.LayoutParams iconsz = new LinearLayout.LayoutParams(
                (80*config.designWidth/720), (80*config.designWidth/720));
        // Icons are squares sized from width, so they keep their proportion: 80 px with a 5 px gap
        // at 720, 120 px with a 7 px gap at 1080.
        iconsz.bottomMargin = 5*config.designWidth/720;
        whatsappIcon.setLayoutParams(iconsz);
        shareIcon.setLayoutParams(iconsz);
        rateIcon.setLayoutParams(iconsz);
	}
	
    /**
     * getPackageInfo throws NameNotFoundException when the named package is absent, so the
     * exception itself is the "not installed" answer.
     */
    private boolean isWhatsappInstalled() {
		PackageManager manager = getPackageManager();
		try {
			manager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {			
			return false;
		}
	}


    @Override
    public void onBackPressed() {
        // super runs first and finishes the activity; the ad is then shown with this activity
        // still referenced as its context.
        super.onBackPressed();

        config.advanceCarousel();
        config.maybeShowAd(Activity_Pager.this, true);
    }

    @Override
    public void onClick(View v) {
        // ViewPager clamps out-of-range indexes, so pressing previous on the first page leaves it
        // in place but still counts toward the ad.
        if (v == previousButton) {
            countNavigation();
            pager.setCurrentItem(pager.getCurrentItem() - 1);
        } else if (v == nextButton) {
            countNavigation();
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        } else if (v == whatsappButton) {
            // Checked before building the intent, so a missing app gives a toast instead of an
            // empty chooser.
            if(!isWhatsappInstalled()) {
                Toast.makeText(getApplicationContext(), "Whatsapp is not installed!", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                String strPath = config.historyNames.get(currentIndex);
                Intent wpWIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                // The extension is the text after the last dot, for example "pic.jpg" gives "jpg"
                // and then "image/jpeg". With no dot, lastIndexOf returns -1, the +1 makes the
                // start 0, and the whole path is looked up.
                String strMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(strPath.substring(strPath.lastIndexOf('.') + 1));
                wpWIntent.setDataAndType(Uri.parse("file:///" + strPath), strMimeType);
                wpWIntent.putExtra("mimeType", strMimeType);
                wpWIntent.setPackage("com.whatsapp");
                wpWIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Any exception while building or starting the intent ends in the same toast as
                // the not-installed case.
                startActivity(Intent.createChooser(wpWIntent, "Set As"));
            } catch (final Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Whatsapp is not installed!", Toast.LENGTH_SHORT).show();
            }
        } else if (v == shareButton) {
            // Sends the store link as text together with the current file as the stream, so
            // receivers that accept either one can use it.
            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            i.setType("image/*");
            i.putExtra(
                    Intent.EXTRA_TEXT,
                    "http://play.google.com/store/apps/details?id="
                            + getPackageName());
            i.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" +
                    config.historyNames.get(currentIndex)));
            startActivity(Intent.createChooser(i, "Share Image by..."));
        } else if (v == rateButton) {
            // Tries the market: scheme first. If no activity handles it, ActivityNotFoundException
            // triggers a fallback to the web store URL.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("market://details?id="
                                + getPackageName())));
            } catch (final ActivityNotFoundException e) {
                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id="
                                + getPackageName())));
            }
        }
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar up arrow goes through onBackPressed, so it gets the same carousel and ad
		// handling as the back key.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Load Carousel Ad
	 */
	@Override
	protected void onResume() {
		// Reloads the carousel image on every resume, including a return from another screen.
		super.onResume();
        ImageView imageView = (ImageView) findViewById(R.id.banner_ad);
        config.loadCarouselImage(imageView, getApplicationContext());
	}
	

	/**
	 * Supplies one page per entry in config.historyNames. Each page's key object is its inflated
	 * root view, which is why isViewFromObject compares the two directly and destroyItem casts the
	 * key back to a View.
	 */
	class ImagePagerAdapter extends PagerAdapter {

		private ImagePagerAdapter() {}
		
		@Override
		public int getCount() {
			return config.historyNames.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0.equals(arg1);
		}

		@Override
		public void destroyItem(ViewGroup container, int position,
				Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Inflated with attachToRoot false because addView below attaches it. Attaching it
			// twice would throw.
			View imageLayout = getLayoutInflater().inflate(R.layout.image_list_item, container, false);
	        FrameLayout main = (FrameLayout) imageLayout.findViewById(R.id.main_frame) ;
	        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
	        ProgressBar progressBar = (ProgressBar) imageLayout.findViewById(R.id.progressBar1);
	        main.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
	        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
			// A 7/1280-of-height margin on every side, so the four sides stay equal: 7 px at 1280,
			// 10 px at 1920.
			layoutParams.topMargin = 7*config.designHeight/1280;
			layoutParams.bottomMargin = 7*config.designHeight/1280;
		    layoutParams.leftMargin  = 7*config.designHeight/1280;
		    layoutParams.rightMargin = 7*config.designHeight/1280;
	        imageView.setLayoutParams(layoutParams);

	        // The spinner is a square one seventh of the width, for example 720/7 = 102 px.
	        FrameLayout.LayoutParams pbparams = new FrameLayout.LayoutParams(config.designWidth/7, config.designWidth/7, Gravity.CENTER);
	        progressBar.setLayoutParams(pbparams);
	        // fit() waits until the ImageView is measured and resizes to it; centerCrop() then
	        // fills that box. The callback receives this page's progress bar.
	        com.squareup.picasso.RequestCreator load = com.squareup.picasso.Picasso.with(getApplicationContext()).load(new File(config.historyNames.get(position)));
            load.fit();
            load.centerCrop();
            load.into(imageView, new PagerProgressCallback(this, progressBar));
	       
	        // The returned root is the key object that the pager later passes back to
	        // isViewFromObject and destroyItem.
	        container.addView(imageLayout, 0);
	        return imageLayout;
		}
		
	}
}
