/*
 * Shows one saved image, loaded with Picasso from the file path in the "PATH" extra, above a
 * bottom menu that sends it to the package checked by isWhatsappInstalled, shares it, or opens the
 * store page. A home button finishes the screen with RESULT_OK, while back and up leave the
 * default result. The screen also sizes and fills a native ad frame, styles the toolbar title, and
 * shows a carousel image on resume. All sizes scale from config.designWidth and
 * config.designHeight against a 720x1280 reference.
 */
package com.bramerel.color.photo.art.frame;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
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

import java.io.File;

public class Activity_Save extends AppCompatActivity implements View.OnClickListener {

    // Image Progress Bar
	ProgressBar progressBar;
    // Image View
    ImageView image;
    // Native Ad
    FrameLayout adFrame;
    // Home Button
	ImageView homeButton;

	Toolbar toolbar;
	String imagePath;

	AppConfig config = AppConfig.getInstance();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_save);
		// Keeps the display awake while the saved image is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		config.maybeShowAd(this, false);

		toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		Bundle extras = getIntent().getExtras();
		// getExtras() must be non-null. The path feeds the image load and both share actions, so a
		// missing PATH leaves them all with null.
		imagePath = extras.getString("PATH");

		// Runs before onResume loads the carousel image, so that load sees the advanced state.
		config.advanceCarousel();

        // Layout Image
		FrameLayout imageFrame = (FrameLayout) findViewById(R.id.image_frame);
		// Image View
		image = (ImageView) findViewById(R.id.image);
        // Native Ad
		adFrame = (FrameLayout) findViewById(R.id.adbar_face);

		// Image Progress Bar
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);

		// Home Button
		homeButton = (ImageView) findViewById(R.id.home_btn);
		homeButton.setOnClickListener(this);

		// Layout Bottom Menu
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

		/**
		 * Load Image
		 */
		com.squareup.picasso.Picasso.with(getApplicationContext())
                .load(new File(imagePath))
                .into(image, new SaveProgressCallback(this));

        /**
         * Set Image View Params
         */
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);

		// Weight 1.0 with MATCH_PARENT lets the image frame take the space left in its
		// LinearLayout. Margins are 3/720 of width and 3/1280 of height, about 4 px each at
		// 1080x1920.
		param.leftMargin = param.rightMargin = config.designWidth * 3 / 720;
		param.topMargin = param.bottomMargin = config.designHeight * 3 / 1280;
		imageFrame.setLayoutParams(param);

        /**
         * Set Bottom Button Params
         */
		LinearLayout.LayoutParams buttonsz = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		buttonLinear.setLayoutParams(buttonsz);
		// Thin 5/1280-of-height padding, giving 5 px at 1280 and 7 px at 1920.
		buttonLinear.setPadding(0, 5 * config.designHeight / 1280, 0,
                5 * config.designHeight / 1280);

		// Square icons at 80/720 of width, for example 120 px at 1080, shared by all three
		// buttons.
		LinearLayout.LayoutParams iconsz = new LinearLayout.LayoutParams(
				(80 * config.designWidth / 720),
                (80 * config.designWidth / 720));

		iconsz.bottomMargin = 5 * config.designWidth / 720;
		whatsappIcon.setLayoutParams(iconsz);
		shareIcon.setLayoutParams(iconsz);
		rateIcon.setLayoutParams(iconsz);

        /**
         * Load native Ads
         */
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) adFrame.getLayoutParams();
		// The cast requires the frame's parent to be a LinearLayout. The existing params object is
		// changed in place before the first layout, so the ad box is the full design width and
		// 500/720 of it tall, for example 1080 by 750.
		layoutParams.width = config.designWidth;
		layoutParams.height = (500 * layoutParams.width / 720);

		// Loads the native ad into the sized frame using the ads_install layout.
		config.showNativeAd(getApplicationContext(),
				adFrame, R.layout.ads_install);

        // Finds the toolbar's title TextView by matching its text and applies the shared typeface.
        // Errors are only printed.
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

	/**
	 * A missing package makes getPackageInfo throw NameNotFoundException, which maps to false.
	 */
	private boolean isWhatsappInstalled() {
		PackageManager manager = getPackageManager();
		try {
			manager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException error) {
			return false;
		}
	}

    @Override
    public void onBackPressed() {
        // Finishes first, then advances the carousel and shows an ad. The result stays at the
        // default RESULT_CANCELED.
        super.onBackPressed();

        // Show Ad
        config.advanceCarousel();
        config.maybeShowAd(Activity_Save.this, true);
    }

	LinearLayout buttonLinear, whatsappButton, shareButton, rateButton;
	ImageView whatsappIcon, shareIcon, rateIcon;
	TextView whatsappText, shareText, rateText;

	@Override
	public void onClick(View arg0) {
		// The home path shows the ad, then sets RESULT_OK before finish, so a caller can tell it
		// apart from back or up.
		if (arg0 == homeButton) {
			config.advanceCarousel();

            // Show Ad on Home Button Clicked Shot.
            config.maybeShowAd(Activity_Save.this, true);

            setResult(RESULT_OK);
			finish();
		} else if (arg0 == whatsappButton) {
			if(!isWhatsappInstalled()) {
				Toast.makeText(getApplicationContext(), "Whatsapp is not installed!", Toast.LENGTH_SHORT).show();
				return;
			}
			try {
				String strPath = imagePath;
				Intent wpWIntent = new Intent(android.content.Intent.ACTION_ATTACH_DATA);
				// The MIME type comes from the text after the last dot: ".png" gives "image/png".
				// A path with no dot is looked up whole.
				String strMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(strPath.substring(strPath.lastIndexOf('.') + 1));
				wpWIntent.setDataAndType(Uri.parse("file:///" + strPath), strMimeType);
				wpWIntent.putExtra("mimeType", strMimeType);
				wpWIntent.setPackage("com.whatsapp");
				wpWIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				startActivity(Intent.createChooser(wpWIntent, "Set As"));
			} catch (final Exception e) {
				e.printStackTrace();
				// Any failure in building or launching the intent shows the same message as the
				// not-installed case.
				Toast.makeText(getApplicationContext(), "Whatsapp is not installed!", Toast.LENGTH_SHORT).show();
			}
		} else if (arg0 == shareButton) {
			Intent i = new Intent();
			i.setAction(Intent.ACTION_SEND);
			i.setType("image/*");
			i.putExtra(
					Intent.EXTRA_TEXT,
					"http://play.google.com/store/apps/details?id="
							+ getPackageName());
			// Shares the saved file and the store link together.
			i.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + imagePath));
			startActivity(Intent.createChooser(i, "Share Image by..."));
		} else if (arg0 == rateButton) {
			try {
				// Uses the market: scheme first and falls back to the web store URL when no
				// activity handles it.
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
		// The up arrow reuses onBackPressed, so it triggers the same carousel and ad steps.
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
		super.onResume();
        ImageView imageView = (ImageView) findViewById(R.id.banner_ad);
        // Refreshes the carousel image each time the screen resumes.
        config.loadCarouselImage(imageView, getApplicationContext());
	}
}
