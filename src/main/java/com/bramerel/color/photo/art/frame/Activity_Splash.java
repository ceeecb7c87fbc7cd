/*
 * Runs the start screen. onCreate starts the ad SDKs and stores the screen size and typeface in
 * the shared AppConfig singleton. It then decrypts bundled asset files into the config's string
 * tables, builds the menu, and, when a network is reported, starts two background fetches.
 * FetchAdsTask posts to an address decrypted from an asset; when the response carries a data
 * array, it passes it to loadAdConfig, which fills the config's ad lists and unit ids and starts
 * the ad loads. FetchImagesTask fills the config's effect list from one decrypted URL part. Once
 * storage permission is granted, pendingAction picks the screen to open, and a camera capture goes
 * through a MediaStore Uri to the crop screen.
 */
package com.bramerel.color.photo.art.frame;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.appnext.base.Appnext;
import com.google.android.gms.ads.MobileAds;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.view.ProgressHelper;

import util.Crypto;
import util.HttpClient;
import util.LogoDownloader;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * onCreate registers this activity as the Unity Ads listener, so finished placements reach
 * onUnityAdsFinish below.
 */
public class Activity_Splash extends Activity implements IUnityAdsListener {
    /**
     * FetchAdsTask sets this on its background thread, and loadAdConfig reads it after
     * onPostExecute; it stays null until a response with a data array is parsed.
     */
    JSONArray adsData;
    static final String[] PERMISSIONS = new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    FrameLayout splashLayout;
    ProgressHelper progressHelper;
    AppConfig config = AppConfig.getInstance();
    /**
     * Read by onRequestPermissionsResult once every permission is granted: 1, the default, opens
     * the gallery, 2 opens the camera, and any other value opens the download screen.
     */
    int pendingAction = 1;
    private final int cameraRequestCode = 100;
    /**
     * The MediaStore row that openCamera creates before capture; it is kept so the crop screen
     * gets the same Uri when the camera returns.
     */
    private Uri outputUri;
    /**
     * Names the asset that readAssetFile opens; onCreate and FetchAdsTask both reassign it, so it
     * must be set right before each read.
     */
    private String assetName;
    FrameLayout nativeAdBar;
    HttpClient httpClient = new HttpClient();

    private void setupViews() {
        ImageView galleryIcon = findViewById(R.id.gallery_icon);
        ImageView cameraIcon = findViewById(R.id.camera_icon);
        ImageView rateIcon = findViewById(R.id.rate_icon);
        ImageView shareIcon = findViewById(R.id.share_icon);
        ImageView savedIcon = findViewById(R.id.saved_icon);
        ImageView moreIcon = findViewById(R.id.more_icon);
        nativeAdBar = findViewById(R.id.native_adbar);
        splashLayout = findViewById(R.id.splash);
        splashLayout.setVisibility(View.VISIBLE);

        splashLayout.setOnClickListener(new SplashEmptyClickListener(this));
        TextView galleryText = findViewById(R.id.gallery_text);
        TextView cameraText = findViewById(R.id.camera_text);
        TextView rateText = findViewById(R.id.rate_text);
        TextView shareText = findViewById(R.id.share_text);
        TextView savedText = findViewById(R.id.saved_text);
        TextView moreText = findViewById(R.id.more_text);

        LinearLayout galleryBtn = findViewById(R.id.gallery_btn);
        LinearLayout cameraBtn = findViewById(R.id.camera_btn);
        LinearLayout savedBtn = findViewById(R.id.saved_btn);
        LinearLayout rateBtn = findViewById(R.id.rate_btn);
        LinearLayout shareBtn = findViewById(R.id.share_btn);
        LinearLayout moreBtn = findViewById(R.id.more_btn);
        rateBtn.setOnClickListener(new RateMenuListener(this));
        shareBtn.setOnClickListener(new ShareAppClickListener(this));
        moreBtn.setOnClickListener(new MoreMenuListener(this));

        // Sizes are scaled from a 720x1280 reference layout
        int buttonWidth = 90 * config.designWidth / 720;
        int buttonHeight = 90 * config.designHeight / 1280;

        // On a 1080x1920 display, width is 90*1080/720 = 135 and height is 90*1920/1280 = 135 px;
        // all six icons share this one params object.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(buttonWidth,
                buttonHeight);
        galleryIcon.setLayoutParams(params);
        cameraIcon.setLayoutParams(params);
        savedIcon.setLayoutParams(params);
        shareIcon.setLayoutParams(params);
        rateIcon.setLayoutParams(params);
        moreIcon.setLayoutParams(params);

        // Text size is in raw pixels scaled by width, for example 25*1080/720 = 37 px on a
        // 1080-wide screen, so it ignores the user's font scale.
        galleryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 25 * config.designWidth / 720);
        cameraText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 25 * config.designWidth / 720);
        savedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 25 * config.designWidth / 720);
        shareText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 25 * config.designWidth / 720);
        moreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 25 * config.designWidth / 720);
        rateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 25 * config.designWidth / 720);

        galleryText.setTypeface(config.typeface);
        cameraText.setTypeface(config.typeface);
        savedText.setTypeface(config.typeface);
        shareText.setTypeface(config.typeface);
        moreText.setTypeface(config.typeface);
        rateText.setTypeface(config.typeface);

        galleryBtn.setOnClickListener(new SplashGalleryClickListener(this));
        cameraBtn.setOnClickListener(new SplashCameraClickListener(this));
        savedBtn.setOnClickListener(new SplashDownloadClickListener(this));

        // For example, 52 dp at 480 dpi is stored as 156 px.
        config.maxValue = dpToPx(52, this);

        // The ad bar ends up at full display width with a 720:500 ratio, so a 1080-wide screen
        // gives 1080*500/720 = 750 px of height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) nativeAdBar.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = config.designWidth;
        layoutParams.height = layoutParams.width * 500 / 720;
    }

    /**
     * Inserts a new image row in external MediaStore, titled with the app name; the returned Uri
     * is passed to the camera app as the place to write the photo.
     */
    private Uri createImageUri() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, getResources().getString(R.string.app_name));
        values.put(MediaStore.Images.Media.DESCRIPTION, "Effect" );
        return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * The Uri is created and stored before the intent starts, because onActivityResult only gets
     * the request code and must find the photo through outputUri.
     */
    final void openCamera() {
        outputUri = createImageUri();
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        startActivityForResult(takePictureIntent, cameraRequestCode);
    }

    /**
     * Hands the capture Uri to the crop screen as intent data; it depends on openCamera having set
     * outputUri in this same activity instance.
     */
    private void openCropScreen() {
        Intent i = new Intent(getApplicationContext(), Activity_Crop.class);
        i.setData(outputUri);
        startActivity(i);
    }

    /**
     * Each entry goes to the list of the first key it has among ads, int, ntv_big and ntv_small,
     * and entries with none of them are skipped. Package and logo go into paired lists, so index i
     * of a names list matches index i of its url list. A JSON error anywhere stops the rest of the
     * method, including the ad loads, and is only logged.
     */
    void loadAdConfig() {
        try {
            if (adsData != null && adsData.length() > 0) {
                for (int i=0; i<adsData.length(); i++) {
                    if (adsData.getJSONObject(i).has("ads")) {
                        config.carouselNames.add(adsData.getJSONObject(i).getString("package"));
                        config.carouselUrls.add(adsData.getJSONObject(i).getString("logo"));	
                    } else if (adsData.getJSONObject(i).has("int")) {
                        config.gridNames.add(adsData.getJSONObject(i).getString("package"));
                        config.previewNames.add(adsData.getJSONObject(i).getString("logo"));
                    } else if (adsData.getJSONObject(i).has("ntv_big")) {
                        config.slideshowNames.add(adsData.getJSONObject(i).getString("package"));
                        config.slideshowUrls.add(adsData.getJSONObject(i).getString("logo"));
                    } else if (adsData.getJSONObject(i).has("ntv_small")) {
                        config.shareNames.add(adsData.getJSONObject(i).getString("package"));
                        config.shareUrls.add(adsData.getJSONObject(i).getString("logo"));
                    }
                }

                // Ad unit ids are read from the first entry
                config.bannerAdUnitId = adsData.getJSONObject(0).getString("banner");
                config.interstitialAdUnitId = adsData.getJSONObject(0).getString("interstitial");
                config.nativeAdUnitId = adsData.getJSONObject(0).getString("native");
                config.rewardedAdUnitId = adsData.getJSONObject(0).getString("video");

                config.appnextPlacementId = adsData.getJSONObject(0).getString("appnext");

                config.facebookInterstitialId = adsData.getJSONObject(0).getString("fb_inter");
                config.facebookPlacementId = adsData.getJSONObject(0).getString("fb_banner");

                // The ad loads start only after the unit ids above are set; the downloader gets
                // the logo list of the int entries.
                config.loadAdMobInterstitial(this);
                config.loadFacebookInterstitial(this);
                config.loadNativeAd(this);
                new LogoDownloader(this, config.previewNames).execute();
                new SplashAdTimer(this,3500,1000).start();
                // onResume is called directly after the carousel advances so that the banner view
                // shows the new entry at once.
                config.advanceCarousel(); onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful camera result moves on to cropping; a cancelled capture does nothing
        // more.
        if (requestCode == cameraRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    openCropScreen();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while the splash overlay is visible, and afterwards it opens the rate
        // dialog; super is never called, so back alone does not finish this activity.
        if (splashLayout.getVisibility() == View.GONE) {
            showRateDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Each SDK starts in its own try block so that one failing SDK does not stop the others or
        // the screen setup.
        try {
            MobileAds.initialize(this, getResources().getString(R.string.app_id));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Appnext.init(this.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", this, false);
        } catch (Exception e) {
        }

        // Display size and typeface must be stored before setupViews, which scales every button,
        // text and ad bar from designWidth and designHeight.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        config.designHeight = metrics.heightPixels;
        config.designWidth = metrics.widthPixels;

        progressHelper = new ProgressHelper(this);

        config.typeface = Typeface.createFromAsset(getAssets(), "text.otf");

        // assetName is set before each readAssetFile call; this asset's decrypted text becomes the
        // image base URL.
        assetName = "getbanner.json";
        config.imageBaseUrl = decryptText(readAssetFile(getApplicationContext()));

        setupViews();

        // Decryption has two stages: the whole asset is decrypted with one key resource, split on
        // a separator resource, and each piece is decrypted with a second key. A failure in the
        // first stage is only logged, and the second stage's catch handles what follows.
        config.cryptoKey = getResources().getString(R.string.ad2);
        assetName = "error";

        try {
            config.decryptedText = Crypto.decrypt(config.cryptoKey, readAssetFile(getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        config.cryptoKey = getResources().getString(R.string.ad1);
        try {
            // If the split throws, prefixes keeps its earlier value; a failure partway through the
            // loop leaves the new array with null entries after the failing index.
            String[] parts = config.decryptedText.split(getResources().getString(R.string.ss1));
            config.prefixes = new String[parts.length];
            for (int i = 0; i<parts.length; i++) {
                config.prefixes[i] = Crypto.decrypt(config.cryptoKey, parts[i]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        assetName = "octra";
        config.cryptoKey = getResources().getString(R.string.ad4);

        // The flags are saved in Arrays.toString form, such as "[0, 0, 1, ...]", and restored from
        // that form on later launches.
        config.extraStrings = new String[150];

        // First run: listed indices get "1", all others "0"; later runs restore the saved flags
        if (App_Launcher.getLock().equals("")) {
            for (int i=0; i<config.extraStrings.length; i++) {
                if (i == 2 || i == 7 || i == 10 || i == 17 || i == 19 || i == 27 || i == 30 || i == 36 || i == 46
                        || i == 55 || i == 59 || i == 66 || i == 77 || i == 80) {
                    config.extraStrings[i] = "1";
                } else {
                    config.extraStrings[i] = "0";
                }
            }

            App_Launcher.saveLock(Arrays.toString(config.extraStrings));
        } else {
            // Removing the brackets and spaces and then splitting on commas turns "[0, 0, 1]" back
            // into {"0","0","1"}; the length is whatever was saved.
            config.extraStrings = App_Launcher.getLock().replace("[", "").replace("]", "").replace(" ", "").split(",");
        }

        try {
            config.decryptedText = Crypto.decrypt(config.cryptoKey, readAssetFile(getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The same two-stage scheme fills urlParts; FetchImagesTask reads urlParts[21], so that
        // fetch needs at least 22 pieces.
        config.cryptoKey = getResources().getString(R.string.ad3);
        try {
            String[] parts = config.decryptedText.split(getResources().getString(R.string.s8));
            config.urlParts = new String[parts.length];
            for (int i = 0; i<parts.length; i++) {
                config.urlParts[i] = Crypto.decrypt(config.cryptoKey, parts[i]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The fetches run only when a network is reported, but the hide timer starts either way,
        // so the splash also leaves when offline.
        if (config.isNetworkConnected(getApplicationContext())) {
            new FetchAdsTask().execute();
            new FetchImagesTask().execute();
        }   new SplashHideTimer(this, 4000, 1000).start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // an interrupted request comes back with no results and grants nothing
        if (grantResults.length == 0) {
            return;
        }
        // A single denial drops the request with no message, and the user has to tap the button
        // again.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return;
            }
        }

        if (pendingAction == 1) {
            startActivity(new Intent(getApplicationContext(), Activity_Gallery.class));
        } else if (pendingAction == 2) {
            openCamera();
        } else {
            startActivity(new Intent(getApplicationContext(), Activity_Download.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the carousel banner on every resume; loadAdConfig also calls this method
        // directly after it advances the carousel.
        config.loadCarouselImage((ImageView) findViewById(R.id.banner_ad), getApplicationContext());
    }

    @Override
    public void onUnityAdsReady(String s) {

    }

    @Override
    public void onUnityAdsStart(String s) {

    }

    @Override
    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
        // Only the placement named rewardedVideo sends message 181 to the editor, and only if the
        // editor's handler exists; any other placement that finishes starts the config's cooldown.
        if (s.equals("rewardedVideo")) {
            Message msg = new Message();
            msg.what = 181;
            if (Activity_Editor.mainHandler != null) Activity_Editor.mainHandler.sendMessage(msg);
        } else {
            config.startCooldown();
        }
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

    }

    /**
     * Uses request code 0; onRequestPermissionsResult does not check the code.
     */
    public static void requestPermissions(Activity activity, String[] permissions) {
        int PERMISSION_ALL = 0;
        ActivityCompat.requestPermissions(activity, permissions, PERMISSION_ALL);
    }

    /**
     * Multiplies by densityDpi/160 and truncates, so 52 dp at 420 dpi is 52*2.625 = 136.5,
     * returned as 136.
     */
    public int dpToPx(float dp, Context context){
        float px = dp * ((float)context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
        return (int)px;
    }

    /**
     * Returns false at the first permission that is not granted; an empty array returns true.
     */
    public static boolean hasPermissions(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns an empty string when decryption throws, so callers never see the exception.
     */
    public String decryptText(String encrypted) {
        String tmp = "";

        try {
            tmp = Crypto.decrypt("YourSecKey", encrypted);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tmp;
    }

    /**
     * Opens the asset currently named by assetName and decodes it as UTF-8; it returns an empty
     * string on an IOException.
     */
    public String readAssetFile(Context context) {
        String json = "";

        try {
            InputStream is = context.getAssets().open(assetName);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);
            is.close();

            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return "";
        }

        return json;
    }

    /**
     * Exit is the neutral button, Rate the positive one and Later the negative one; because the
     * dialog is cancelable, tapping outside or pressing back also closes it.
     */
    void showRateDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        AlertDialog alert = dialog.create();
        alert.setTitle("Rate!");
        alert.setMessage("We are glad you're enjoying my app! Would you mind giving me a 5-Star rate & " +
                "Review in the play store? It really helps me!\n\nThanks for your support.\nRiley Stone");
        alert.setCancelable(true);

        alert.setButton3("Exit", new SplashExitClickListener(this));

        alert.setButton(Dialog.BUTTON_POSITIVE, "Rate", new RateButtonListener(this));

        alert.setButton2("Later", new SplashDialogDismissListener(this));
        alert.show();
    }

    /**
     * Clears the shared list, fetches a JSON array of names and keeps those that contain jpg.
     * After the last element it appends NO_EFFECT_NAME, then reverses the list so that entry comes
     * first. For example, [a.jpg, b.png, c.jpg] becomes [NO_EFFECT_NAME, c.jpg, a.jpg]. An empty
     * array adds nothing, not even NO_EFFECT_NAME.
     */
    private class FetchImagesTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            try {
                config.listItems.clear();
                List<NameValuePair> params = new ArrayList<>();
                String result = new HttpClient().makeHttpRequest(config.urlParts[21], "GET", params);
                JSONArray jsonArray = new JSONArray(result);
                for (int x=0; x<jsonArray.length(); x++) {
                    if (jsonArray.getString(x).contains("jpg")) {
                        config.listItems.add(jsonArray.getString(x));
                    }

                    if (x == jsonArray.length() - 1) {
                        config.listItems.add(config.NO_EFFECT_NAME);
                    }
                }

                Collections.reverse(config.listItems);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }
    }

    /**
     * Posts the package name as the app field to the address decrypted from the error_list.json
     * asset. dataLoaded is set only after the data array is parsed, so loadAdConfig runs on the
     * main thread only after a successful parse.
     */
    private class FetchAdsTask extends AsyncTask<String, String, String> {
        boolean dataLoaded = false;

        @Override
        protected String doInBackground(String... strings) {
            String result = "";

            try {
                List<NameValuePair> params = new ArrayList<>();
                params.add(new BasicNameValuePair("app", getPackageName()));
                // Set just before the read, because readAssetFile opens whatever name is current.
                assetName = "error_list.json";
                result = httpClient.makeHttpRequest(decryptText(readAssetFile(getApplicationContext())), "POST", params);

                // A response that contains the text data but has no data array falls into the
                // ignored catch and leaves dataLoaded false.
                if (result.contains("data")){
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        adsData = jsonObject.getJSONArray("data");
                        dataLoaded = true;
                    } catch (Exception ignored) { }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (dataLoaded) {
                loadAdConfig();
            }
        }
    }
}
