/*
 * Holds app-wide state in one lazily created shared instance: photo-effect tables (hex names,
 * blend modes, color-matrix filters), string lists and arrays filled by other code that feed item
 * lists and URL templates, and the ad-display logic. Ad display starts at maybeShowAd and moves
 * through random choices among Facebook, AdMob, an in-app interstitial activity, Unity video and
 * Appnext. Every successful show calls startCooldown, which clears adsEnabled and restarts a
 * 20-second timer. The slideshow, carousel and interstitial indices start at -1, so the matching
 * advance method must run before its load method reads the list. Native ads are requested by
 * loadNativeAd and drawn by showNativeAd, which falls back to a slideshow image.
 */
package com.bramerel.color.photo.art.frame;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import adlisteners.AdEventListener;
import com.bumptech.glide.Glide;
import com.appnext.ads.interstitial.Interstitial;
import com.extra.EffectItem;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.unity3d.ads.UnityAds;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

/**
 * Most fields are public or package-private and are read and written directly by the listener and
 * timer classes, which receive this instance in their constructors.
 */
public class AppConfig {

    public final String appTitle = "Photo Color Effect";
    public String decryptedText, cryptoKey;
    public ArrayList<String> listItems = new ArrayList<>();
    /**
     * Reference screen size for scaling in showNativeAd; each pixel size there is computed as
     * designWidth * n / 720 or designHeight * n / 1280, so the defaults give exactly n.
     */
    public int designWidth = 720, designHeight = 1280;
    /**
     * Filled by the instance initializer below; each entry is a 4x5 color matrix applied per pixel
     * as output = row · (R, G, B, A, 1), with results clamped to 0..255.
     */
    public ColorFilter[] filters;
    public ArrayList<String> historyNames = new ArrayList<>();
    public String[] urlParts;
    public String[] prefixes;
    public String[] extraStrings;
    /**
     * Shared slots that other screens set and read; this class does not touch them itself.
     */
    public Bitmap bitmap;
    public Typeface typeface;
    String NO_EFFECT_NAME = "NO EFFECT";
    /**
     * Parallel to blendModes by index; getEffectItems walks both arrays with the same index, so
     * they must stay the same length.
     */
    String[] effectNames;
    PorterDuff.Mode[] blendModes;

    int maxValue = 100;

    CountDownTimer cooldownTimer;

    /**
     * Created once by loadAppnextInterstitial and reused, so its callbacks are registered only one
     * time.
     */
    Interstitial appnextInterstitial;
    /**
     * Replaced with a new instance on every loadFacebookInterstitial call, including right after
     * each show.
     */
    InterstitialAd facebookInterstitial;
    /**
     * Read by showNativeAd; while it is null, that method draws the slideshow fallback instead.
     */
    UnifiedNativeAd nativeAd;
    public static AppConfig instance;
    public int adCounter = 0;

    public int maxCount = 30;
    public String adMode = "ADS ONLY";
    public String bannerAdUnitId = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
    public String interstitialAdUnitId = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
    public String nativeAdUnitId = "YOUR_ADMOB_NATIVE_AD_UNIT_ID";
    public String rewardedAdUnitId = "YOUR_ADMOB_REWARDED_AD_UNIT_ID";
    public String appnextPlacementId = "YOUR_APPNEXT_PLACEMENT_ID";
    public String facebookInterstitialId = "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
    public String facebookPlacementId = "YOUR_FACEBOOK_PLACEMENT_ID";
    /**
     * Gate checked only by maybeShowAd; the show methods called directly do not check it, so they
     * can display an ad during a cooldown.
     */
    boolean adsEnabled = true;
    com.google.android.gms.ads.InterstitialAd adMobInterstitial = null;
    public ArrayList<String> carouselNames = new ArrayList<>();
    /**
     * Starts at -1 so the first advanceCarousel moves it to 0; loadCarouselImage must not run
     * before that.
     */
    int carouselIndex = -1;
    /**
     * Prefix joined with each slideshow or carousel URL entry to form the full address Glide
     * loads.
     */
    public String imageBaseUrl = "";
    int interstitialIndex = -1;
    public ArrayList<String> gridNames = new ArrayList<>();
    public ArrayList<String> previewNames = new ArrayList<>();
    /**
     * Local file paths; a non-empty list is what lets showInterstitialActivity open the in-app ad
     * screen.
     */
    public ArrayList<String> interstitialPaths = new ArrayList<>();
    int slideshowIndex = -1;
    public ArrayList<String> slideshowNames = new ArrayList<>();
    public ArrayList<String> slideshowUrls = new ArrayList<>();
    int shareIndex = -1;
    public ArrayList<String> shareNames = new ArrayList<>();
    public ArrayList<String> shareUrls = new ArrayList<>();
    public ArrayList<String> carouselUrls = new ArrayList<>();

    /**
     * Creates the object on the first call and returns that same object on later calls; the
     * instance initializer runs once, at creation, so the effect tables are ready by the time this
     * returns.
     */
    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    /**
     * Removes color with saturation 0, then scales blue by 0.8; postConcat applies the scale after
     * the desaturation, so a pixel that turns into gray 200 ends as (200, 200, 160).
     */
    private ColorMatrix createSepiaMatrix() {
        ColorMatrix sepiaColorMatrix = new ColorMatrix();
        sepiaColorMatrix.setSaturation(0);

        ColorMatrix colorScale = new ColorMatrix();
        colorScale.setScale(1, 1, 0.8f, 1);

        sepiaColorMatrix.postConcat(colorScale);

        return sepiaColorMatrix;
    }

    /**
     * Paired with the 3.2 gain in the filter table; a mid value of 128 maps to 409.6 - 280.5 =
     * 129.1, so mid-gray stays about where it was while contrast rises sharply.
     */
    float warmOffset = -280.5f;
    /**
     * Evaluates to -63.75; with the 1.5 gain, 128 maps to 192 - 63.75 = 128.25, 0 clamps to 0 and
     * 255 gives 318.75, which clamps to 255.
     */
    float coolOffset = -85 + 21.25f;

    {
        // Entry 0 is the no-effect marker and the rest are six-digit hex strings; some repeat (for
        // example four entries share one string), so entries with the same string differ only by
        // their blend mode.
        effectNames = new String[21];
        effectNames[0] = NO_EFFECT_NAME;
        effectNames[1] = "FFB74D";
        effectNames[2] = "FFB74D";
        effectNames[3] = "1A237E";
        effectNames[4] = "4A148C";
        effectNames[5] = "9CCC65";
        effectNames[6] = "4A148C";
        effectNames[7] = "29B6F6";
        effectNames[8] = "880E4F";
        effectNames[9] = "f44336";
        effectNames[10] = "880E4F";
        effectNames[11] = "880E4F";
        effectNames[12] = "1B5E20";
        effectNames[13] = "1B5E20";
        effectNames[14] = "1B5E20";
        effectNames[15] = "1B5E20";
        effectNames[16] = "F50057";
        effectNames[17] = "F50057";
        effectNames[18] = "3F51B5";
        effectNames[19] = "F50057";
        effectNames[20] = "64DD17";
        // Index i here goes with effectNames[i] in getEffectItems; entry 0 goes with the no-effect
        // name.
        blendModes = new PorterDuff.Mode[21];
        blendModes[0] = PorterDuff.Mode.DARKEN;
        blendModes[1] = PorterDuff.Mode.DARKEN;
        blendModes[2] = PorterDuff.Mode.OVERLAY;
        blendModes[3] = PorterDuff.Mode.ADD;
        blendModes[4] = PorterDuff.Mode.OVERLAY;
        blendModes[5] = PorterDuff.Mode.OVERLAY;
        blendModes[6] = PorterDuff.Mode.LIGHTEN;
        blendModes[7] = PorterDuff.Mode.OVERLAY;
        blendModes[8] = PorterDuff.Mode.ADD;
        blendModes[9] = PorterDuff.Mode.OVERLAY;
        blendModes[10] = PorterDuff.Mode.SCREEN;
        blendModes[11] = PorterDuff.Mode.OVERLAY;
        blendModes[12] = PorterDuff.Mode.ADD;
        blendModes[13] = PorterDuff.Mode.LIGHTEN;
        blendModes[14] = PorterDuff.Mode.SCREEN;
        blendModes[15] = PorterDuff.Mode.OVERLAY;
        blendModes[16] = PorterDuff.Mode.ADD;
        blendModes[17] = PorterDuff.Mode.LIGHTEN;
        blendModes[18] = PorterDuff.Mode.SCREEN;
        blendModes[19] = PorterDuff.Mode.OVERLAY;
        blendModes[20] = PorterDuff.Mode.OVERLAY;
        // Beyond the identity and the 0.213/0.715/0.072 luminance gray (weights sum to 1, so white
        // stays 255), several rows derive alpha from color: in one, RGB is fixed at 60/60/90 and
        // alpha = 255 - luminance, so white becomes fully transparent; where alpha = luminance +
        // 255 the clamp keeps every pixel opaque; another zeroes RGB and copies red into alpha. In
        // the third entry alpha = A - R, so (200, 100, 50, 255) becomes (100, 20, 0, 55). The
        // later entries scale each channel, alpha included.
        filters = new ColorFilter[]{
                new ColorMatrixColorFilter(new float[]{
                        1, 0, 0, 0, 0,
                        0, 1, 0, 0, 0,
                        0, 0, 1, 0, 0,
                        0, 0, 0, 1, 0
                }),
                new ColorMatrixColorFilter(new float[]{
                        0.213f, 0.715f, 0.072f, 0, 0,
                        0.213f, 0.715f, 0.072f, 0, 0,
                        0.213f, 0.715f, 0.072f, 0, 0,
                        0, 0, 0, 1, 0,
                }),
                new ColorMatrixColorFilter(createSepiaMatrix()),
                new ColorMatrixColorFilter(new float[]{
            /* Red Channel | */  0.5f, 00, 00, 0, 00,
            /* Green Channel | */  00, 0.2f, 00, 0, 0,
            /* Blue Channel | */  00, 00, -1.8f, 0, 0,
            /* Alpha Channel | */ -1f, 00, 00, 1, 0
                }),
                new ColorMatrixColorFilter(new float[]{
                        3.2f, 00, 00, 0, warmOffset,
                        00, 3.2f, 00, 0, warmOffset,
                        00, 00, 3.2f, 0, warmOffset,
                        00, 00, 0000, 1, 0
                }),
                new ColorMatrixColorFilter(new float[]{
                        1.5f, 00, 00, 0, coolOffset,
                        00, 1.5f, 00, 0, coolOffset,
                        00, 00, 1.5f, 0, coolOffset,
                        00, 00, 0000, 1, 0
                }),
                new ColorMatrixColorFilter(new float[]{
                        2f, 00, 00, 0, 00,
                        00, 2f, 00, 0, 00,
                        00, 00, 2f, 0, 00,
                        00, 00, 0000, .5f, 0
                }),
                new ColorMatrixColorFilter(new float[]{
                        2f, 00, 00, 0, 00,
                        00, 2f, 00, 0, 00,
                        00, 00, 2f, 0, 00,
                        00, 00, 0000, 1, 0,
                        -.1f, -.1f, -.1f, 0, 1
                }),
                new ColorMatrixColorFilter(new float[]{
                        00, 00, 00, 0, +60,
                        00, 00, 00, 0, +60,
                        00, 00, 00, 0, +90,
                        -.213f, -.715f, -.072f, 0, 255
                }),
                new ColorMatrixColorFilter(new float[]{
                        1, 0, 0, 0, -60,
                        0, 1, 0, 0, -60,
                        0, 0, 1, 0, -90,
                        0, 0, 0, 1, 0
                }),
                new ColorMatrixColorFilter(new float[]{
                        1, 0, 0, 0, -60,
                        0, 1, 0, 0, -60,
                        0, 0, 1, 0, -90,
                        .213f, .715f, .072f, 0, 255
                }),
                new ColorMatrixColorFilter(new float[]{
                        1, 0, 0, 0, -60,
                        0, 1, 0, 0, -60,
                        0, 0, 1, 0, -90,
                        -.213f, -.715f, -.072f, 0, 255
                }),
                new ColorMatrixColorFilter(new float[]{
                        1, 0, 0, 0, 00,
                        0, 1, 0, 0, 00,
                        0, 0, 1, 0, +90,
                        .213f, .715f, .072f, 0, 255
                }),
                new ColorMatrixColorFilter(new float[]{
                        00, 00, 00, 0, 00,
                        00, 00, 00, 0, 00,
                        00, 00, 00, 0, 00,
                        1, 00, 00, 0, 00
                }),
                new ColorMatrixColorFilter(new float[]{
                        1.375f, 0, 0, 0, 0,
                        0, 1.390625f, 0, 0, 0,
                        00, 00, 1.1640625f, 0, 0,
                        00, 00, 00, 1.6796875f, 0
                }),
                new ColorMatrixColorFilter(new float[]{
                        1.5234375f, 00, 00, 0, 00,
                        00, 1.203125f, 00, 0, 0,
                        00, 00, 1.015625f, 0, 0,
                        00, 00, 00, 1.28125f, 0
                }),
                new ColorMatrixColorFilter(new float[]{
                        1.0390625f, 00, 00, 0, 00,
                        00, 1.3671875f, 00, 0, 0,
                        00, 00, 1.5f, 0, 0,
                        00, 00, 00, 1.4921875f, 0
                }),
                new ColorMatrixColorFilter(new float[]{
                        1.5625f, 00, 00, 0, 00,
                        00, 1.565625f, 00, 0, 0,
                        00, 00, 1f, 0, 0,
                        00, 00, 00, 1.5234375f, 0
                }),
                new ColorMatrixColorFilter(new float[]{
                        0.9609375f, 00, 00, 0, 00,
                        00, 1.6171875f, 00, 0, 0,
                        00, 00, 1.40625f, 0, 0,
                        00, 00, 00, 0.8046875f, 0
                }),
                new ColorMatrixColorFilter(new float[]{
                        0.7109375f, 00, 00, 0, 00,
                        00, 1.34375f, 00, 0, 0,
                        00, 00, 1.35625f, 0, 0,
                        00, 00, 00, 1.9921875f, 0
                }),
                new ColorMatrixColorFilter(new float[]{
                        1.0703125f, 00, 00, 0, 00,
                        00, 1.25f, 00, 0, 0,
                        00, 00, 1.140625f, 0, 0,
                        00, 00, 00, 1.4140625f, 0
                }),
                new ColorMatrixColorFilter(new float[]{
                        1.1953125f, 00, 00, 0, 00,
                        00, 0.671875f, 00, 0, 0,
                        00, 00, 0.3984375f, 0, 0,
                        00, 00, 00, 0.7265625f, 0
                }),
                new ColorMatrixColorFilter(new float[]{
                        1.1953125f, 00, 00, 0, 00,
                        00, 0.671875f, 00, 0, 0,
                        00, 00, 0.3984375f, 0, 0,
                        00, 00, 00, 1.8671875f, 0
                }),
        };
    }

    /**
     * String.replace swaps every occurrence of prefixes[7] inside prefixes[0] for s; prefixes must
     * be filled, with at least eight entries, before any call.
     */
    public String replaceTemplate(String s) {
        return prefixes[0].replace(prefixes[7], s);
    }

    /**
     * Builds a name from the urlParts[22] template by replacing the urlParts[17] + ".jpg" part
     * with the given name; needs at least 23 entries in urlParts.
     */
    public String replaceImageName(String name) {
        return urlParts[22].replace(urlParts[17] + ".jpg", name);
    }

    /**
     * Name and value are the same string, so an item's hex value is also its label; only the blend
     * mode tells duplicate entries apart.
     */
    public ArrayList<EffectItem> getEffectItems() {
        ArrayList<EffectItem> items = new ArrayList<EffectItem>();
        for (int i = 0; i < effectNames.length; i++) {
            String n = effectNames[i];
            String c = effectNames[i];
            EffectItem item = new EffectItem();
            item.setName(n);
            item.setValue(c);
            item.setMode(blendModes[i]);
            items.add(item);
        }
        return items;
    }

    /**
     * Produces 39 items for i = 0..38, each name and value formed by adding the number to a
     * prefix; for example, i = 5 gives prefixes[3] + "5" and prefixes[4] + "5".
     */
    public ArrayList<EffectItem> getNumberedItems() {
        ArrayList<EffectItem> data = new ArrayList<EffectItem>();
        for (int i = 0; i < 39; i++) {
            String n = prefixes[3] + i;
            String c = prefixes[4] + i;
            EffectItem item = new EffectItem();
            item.setName(n);
            item.setValue(c);
            data.add(item);
        }
        return data;
    }

    /**
     * Returns 82 items: the no-effect item is added first, inside the i == 0 pass, and then one
     * item for each of 1..81, because the suffix is i + 1.
     */
    public ArrayList<EffectItem> getGridItems() {
        ArrayList<EffectItem> data = new ArrayList<EffectItem>();
        for (int i = 0; i < 9 * 9; i++) {
            if (i == 0) {
                EffectItem item = new EffectItem();
                item.setName(NO_EFFECT_NAME);
                item.setValue(NO_EFFECT_NAME);
                data.add(item);
            }
            String n = prefixes[1] + (i + 1);
            String c = prefixes[2] + (i + 1);
            EffectItem item = new EffectItem();
            item.setName(n);
            item.setValue(c);
            data.add(item);
        }
        return data;
    }

    /**
     * Any exception is swallowed, so on failure the field may hold a new instance that never
     * loads, or keep its earlier value if the constructor threw.
     */
    public void loadFacebookInterstitial(Activity context) {
        try {
            facebookInterstitial = new InterstitialAd(context, facebookInterstitialId);
            facebookInterstitial.loadAd();
        } catch (Exception ignored) {
        }
    }

    /**
     * A new AdMob object replaces the old one on each call; the listener, given this instance and
     * the activity, handles this object's events.
     */
    public void loadAdMobInterstitial(final Activity context) {
        try {
            adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
            adMobInterstitial.setAdUnitId(interstitialAdUnitId);
            adMobInterstitial.loadAd(new AdRequest.Builder().build());
            adMobInterstitial.setAdListener(new InterstitialAdListener(this, context));
        } catch (Exception ignore) {
        }
    }

    /**
     * From the initial -1 the first call gives 0; an empty slideshowNames also yields 0, so the
     * later get in loadSlideshowImage throws, and that method catches and prints the error.
     */
    public void advanceSlideshow() {
        slideshowIndex++;
        if (slideshowIndex >= slideshowNames.size()) {
            slideshowIndex = 0;
        }
    }

    /**
     * The banner is sized by AdSize.SMART_BANNER and pinned bottom-center in the given container;
     * the AdEventListener receives the caller's handler for its events.
     */
    public void loadBannerAd(final Context context, FrameLayout frlBanner, Handler handler) {
        AdView adView = new AdView(context);
        adView.setAdUnitId(bannerAdUnitId);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdListener(new AdEventListener(context, handler));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER);
        frlBanner.addView(adView, params);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Copies listItems into new EffectItem objects that use each string as both name and value; an
     * empty list gives an empty result.
     */
    public ArrayList<EffectItem> getListItems() {
        ArrayList<EffectItem> data = new ArrayList<EffectItem>();
        for (int i = 0; i < listItems.size(); i++) {
            String n = listItems.get(i);
            String c = listItems.get(i);
            EffectItem item = new EffectItem();
            item.setName(n);
            item.setValue(c);
            data.add(item);
        }
        return data;
    }

    /**
     * Same wrap rule as the slideshow: the bound comes from carouselNames while loadCarouselImage
     * reads carouselUrls, so carouselUrls needs at least as many entries.
     */
    public void advanceCarousel() {
        carouselIndex++;
        if (carouselIndex >= carouselNames.size()) carouselIndex = 0;
    }

    /**
     * Tries the in-app interstitial first; if that does not show, two of three draws (nextInt(3)
     * returns 0 or 1) try the Unity "video" placement. Otherwise, or when Unity is not ready or
     * throws, it only requests an Appnext interstitial and does not display one here.
     */
    public void showVideoAd(Activity context) {
        try {
            if (showInterstitialActivity(context)) {
            } else {
                boolean yes = new Random().nextInt(3) <= 1;
                if (yes) {
                    try {
                        if (UnityAds.isReady("video")) {
                            UnityAds.show(context, "video");
                            startCooldown();
                        } else {
                            loadAppnextInterstitial(context);
                        }
                    } catch (Exception ignore) {
                        loadAppnextInterstitial(context);
                    }
                } else {
                    loadAppnextInterstitial(context);
                }
            }
        } catch (Exception ignore) {
            loadAppnextInterstitial(context);
        }
    }

    /**
     * Advanced before each loadInterstitialImage; the bound is interstitialPaths itself, so the
     * index always fits that list unless it is empty.
     */
    public void advanceInterstitial() {
        interstitialIndex++;
        if (interstitialIndex >= interstitialPaths.size()) interstitialIndex = 0;
    }

    /**
     * Returns true only when a loaded ad was shown; otherwise it starts a fresh load so a later
     * call can succeed, and a failed show also triggers that reload.
     */
    public boolean showAdMobInterstitial(Activity activity) {
        boolean showed = false;
        try {
            if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
                adMobInterstitial.show();
                showed = true;
                startCooldown();
            } else {
                loadAdMobInterstitial(activity);
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
            loadAdMobInterstitial(activity);
        }
        return showed;
    }

    /**
     * AdMob first; only when nothing was shown does the chain go on to showVideoAd.
     */
    public void showAnyInterstitial(Activity context) {
        try {
            if (showAdMobInterstitial(context)) return;
            showVideoAd(context);
        } catch (Exception ignore) {
        }
    }

    /**
     * Cancels any running timer first so only one cooldown runs at a time; the AdDelayTimer gets
     * 20000 ms in total with 1000 ms ticks and this instance.
     */
    public void startCooldown() {
        try {
            if (cooldownTimer != null) {
                cooldownTimer.cancel();
                cooldownTimer = null;
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        this.adsEnabled = false;
        // A new timer restarts the full 20 seconds, so back-to-back shows push the cooldown's end
        // further out.
        cooldownTimer = new AdDelayTimer(this, 20000, 1000);
        cooldownTimer.start();
    }

    /**
     * Built once, with the back button allowed to close it and all five callbacks given this
     * instance; loadAd runs on every call, including calls after the object already exists.
     */
    public void loadAppnextInterstitial(final Context appContext) {
        try {
            if (appnextInterstitial == null) {
                appnextInterstitial = new Interstitial(appContext, appnextPlacementId);
                appnextInterstitial.setBackButtonCanClose(true);
                appnextInterstitial.setOnAdLoadedCallback(new AppnextAdLoadedListener(this));
                appnextInterstitial.setOnAdOpenedCallback(new AppnextAdOpenedListener(this));
                appnextInterstitial.setOnAdClickedCallback(new AppnextAdClickedListener(this));
                appnextInterstitial.setOnAdClosedCallback(new AppnextAdClosedListener(this));
                appnextInterstitial.setOnAdErrorCallback(new AppnextAdErrorListener(this));
            }
            appnextInterstitial.loadAd();
        } catch (Exception ignore) {
        }
    }

    /**
     * Returns false right away on half of the calls (nextInt(2) == 0). When it continues, it
     * returns true as soon as the activity is started, and only if interstitialPaths has entries.
     */
    public boolean showInterstitialActivity(Activity context) {
        boolean yes = new Random().nextInt(2) == 0;
        if (yes) return false;
        boolean is_showed = false;
        if (interstitialPaths != null && interstitialPaths.size() > 0) {
            Intent intent = new Intent(context, AdsInterstitial.class);
            context.startActivity(intent);
            is_showed = true;
            startCooldown();
        }
        return is_showed;
    }

    /**
     * The loaded ad goes to NativeAdLoadedListener, which receives this instance; video in native
     * ads starts muted.
     */
    public void loadNativeAd(Context appContext) {
        AdLoader.Builder builder = new AdLoader.Builder(appContext, nativeAdUnitId);
        builder.forUnifiedNativeAd(new NativeAdLoadedListener(this));
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.withAdListener(new AdEventListener(appContext, new Handler()))
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * When adsEnabled, half of the calls try an ad. With requestInterstitialAd set, the
     * AdMob-first chain runs; without it, two of three tries take the Facebook-first chain, so
     * that chain runs on 1/2 × 2/3 = 1/3 of all such calls.
     */
    public void maybeShowAd(final Activity activity, boolean requestInterstitialAd) {
        if (adsEnabled) {
            boolean show_interstitial = new Random().nextInt(2) == 1;
            if (show_interstitial) {
                if (requestInterstitialAd) {
                    showAnyInterstitial(activity);
                } else {
                    boolean facebookFirst = new Random().nextInt(3) >= 1;
                    if (facebookFirst) {
                        showInterstitialOrFallback(activity);
                    } else {
                        showAnyInterstitial(activity);
                    }
                }
            }
        }
    }

    /**
     * Facebook first; if nothing shows, two of three draws try AdMob and then video, and the
     * remaining draw goes straight to video.
     */
    public void showInterstitialOrFallback(Activity context) {
        try {
            if (showFacebookInterstitial(context)) return;
            boolean yes = new Random().nextInt(3) <= 1;
            if (yes) {
                if (showAdMobInterstitial(context)) return;
                showVideoAd(context);
            } else {
                showVideoAd(context);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * The reload at the end runs whether or not an ad was shown, so the field is replaced right
     * after a successful show as well.
     */
    public boolean showFacebookInterstitial(Activity activity) {
        boolean showed = false;
        try {
            if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                facebookInterstitial.show();
                showed = true;
                startCooldown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadFacebookInterstitial(activity);
        return showed;
    }

    /**
     * Reads slideshowUrls at the current slideshowIndex, so advanceSlideshow must run first; an
     * index of -1 or an empty list throws, and the catch prints it without setting a click
     * listener.
     */
    public void loadSlideshowImage(ImageView mPlaceholder, Context appContext) {
        try {
            Glide
                    .with(appContext)
                    .load(imageBaseUrl + slideshowUrls.get(slideshowIndex))
                    .asBitmap()
                    .into(mPlaceholder);
            mPlaceholder.setOnClickListener(new SlideshowClickListener(this, appContext));
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Like loadSlideshowImage but for the carousel lists; errors are swallowed without printing,
     * and the click listener is attached only after Glide accepts the request.
     */
    public void loadCarouselImage(ImageView mPlaceholder, Context appContext) {
        try {
            Glide
                    .with(appContext)
                    .load(imageBaseUrl + carouselUrls.get(carouselIndex))
                    .asBitmap()
                    .into(mPlaceholder);
            mPlaceholder.setOnClickListener(new CarouselClickListener(this, appContext));
        } catch (Exception ignored) {
        }
    }

    /**
     * Two of three draws try the cached native ad; the rest, and any failure along the way, show a
     * slideshow image in the container instead.
     */
    public void showNativeAd(Context appContext, FrameLayout adContainer, int nativeAdLayout) {
        try {
            boolean yes = new Random().nextInt(3) >= 1;
            if (yes) {
                if (nativeAd != null) {
                    LayoutInflater inflater = LayoutInflater.from(appContext);
                    UnifiedNativeAdView adView = (UnifiedNativeAdView) inflater
                            .inflate(nativeAdLayout, null);
                    ImageView mAdMobImage = (ImageView) adView.findViewById(R.id.ad_app_icon);
                    TextView mAdMobTitle = (TextView) adView.findViewById(R.id.ad_headline);
                    TextView mAdMobBody = (TextView) adView.findViewById(R.id.ad_body);
                    TextView mAdMobRating = (TextView) adView.findViewById(R.id.ad_price);
                    Button mAdMobCall = (Button) adView.findViewById(R.id.ad_call_to_action);
                    // Scale text and view sizes of the install layout to the screen
                    if (nativeAdLayout == R.layout.ads_install) {
                        // Integer math truncates; at designWidth 1080 the headline is 1080 * 32 /
                        // 720 = 48 px, and at 1000 the body is 1000 * 21 / 720 = 29 px.
                        mAdMobTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, designWidth * 32 / 720);
                        mAdMobBody.setTextSize(TypedValue.COMPLEX_UNIT_PX, designWidth * 21 / 720);
                        mAdMobRating.setTextSize(TypedValue.COMPLEX_UNIT_PX, designWidth * 25 / 720);
                        mAdMobCall.setTextSize(TypedValue.COMPLEX_UNIT_PX, designWidth * 25 / 720);
                        // At designHeight 1920 the call-to-action button is 1920 * 100 / 1280 =
                        // 150 px tall.
                        int button_height = designHeight * 100 / 1280;
                        mAdMobCall.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                button_height));
                        // Replaces the 25/720 size set a few lines above, so the call-to-action
                        // ends at 30/720 of the width.
                        mAdMobCall.setTextSize(TypedValue.COMPLEX_UNIT_PX, designWidth * 30 / 720);
                        // Square icon side taken from height, 80 px at 1280; the side margins come
                        // from width, 5 px at 720.
                        int cs = designHeight * 80 / 1280;
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cs, cs);
                        params.leftMargin = params.rightMargin = designWidth * 5 / 720;
                        mAdMobImage.setLayoutParams(params);
                    }
                    try {
                        // Wrapped on its own so that a video or media-view failure here is printed
                        // and the text assets are still filled in.
                        nativeAd.getVideoController().setVideoLifecycleCallbacks(new VideoLifecycleListener(this));
                        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
                        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Clears the container so only the new ad view is shown.
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                    adView.setBodyView(adView.findViewById(R.id.ad_body));
                    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                    adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                    adView.setPriceView(adView.findViewById(R.id.ad_price));
                    adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                    // Set other ad assets.
                    ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                    ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                    ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                    // Sets the media content again outside the inner try; a failure at this point
                    // goes to the outer catch, which swaps in the fallback image.
                    adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

                    // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
                    // check before trying to display them.
                    if (nativeAd.getIcon() == null) {
                        adView.getIconView().setVisibility(View.INVISIBLE);
                    } else {
                        ((ImageView) adView.getIconView()).setImageDrawable(
                                nativeAd.getIcon().getDrawable());
                        adView.getIconView().setVisibility(View.VISIBLE);
                    }

                    if (nativeAd.getPrice() == null) {
                        adView.getPriceView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getPriceView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
                    }

                    if (nativeAd.getStarRating() == null) {
                        adView.getStarRatingView().setVisibility(View.INVISIBLE);
                    } else {
                        ((RatingBar) adView.getStarRatingView())
                                .setRating(nativeAd.getStarRating().floatValue());
                        adView.getStarRatingView().setVisibility(View.VISIBLE);
                    }

// Assign native ad object to the native view.
                    adView.setNativeAd(nativeAd);
                } else {
                    // No cached native ad yet, so the slideshow image is shown; the load below
                    // requests one for a later call.
                    showFallbackImage(appContext, adContainer, nativeAdLayout);
                }
                // Requests a fresh native ad after each attempt in this branch, whether the cached
                // one was shown or not.
                loadNativeAd(appContext);
            } else {
                showFallbackImage(appContext, adContainer, nativeAdLayout);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure in rendering ends with the fallback image and a new native ad request.
            showFallbackImage(appContext, adContainer, nativeAdLayout);
            loadNativeAd(appContext);
        }
    }

    /**
     * Loads from a local file, not a URL; the index must already be advanced, and an out-of-range
     * index is swallowed without a click listener being set.
     */
    public void loadInterstitialImage(ImageView adImagePlaceholder, Activity context) {
        try {
            Glide
                    .with(context)
                    .load(new File(interstitialPaths.get(interstitialIndex)))
                    .into(adImagePlaceholder);
            adImagePlaceholder.setOnClickListener(new InterstitialClickListener(this, context));
        } catch (Exception ignored) {
        }
    }

    /**
     * Each call moves the slideshow forward by one before loading, so repeated fallbacks cycle
     * through the list and wrap to the start.
     */
    public void showFallbackImage(Context appContext, FrameLayout adImagePlaceholderContainer, int main_layout) {
        try {
            adImagePlaceholderContainer.removeAllViews();
            ImageView imageView = new ImageView(appContext);
            adImagePlaceholderContainer.addView(imageView);
            advanceSlideshow();
            loadSlideshowImage(imageView, appContext);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Opens the store app's market: link first; if no activity handles it, the
     * ActivityNotFoundException makes it retry with the web URL. FLAG_ACTIVITY_NEW_TASK lets a
     * context that is not an activity start either one.
     */
    public void openStorePage(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * True only when the mobile or the Wi-Fi network reports CONNECTED; a null context gives
     * false, and other network types are not checked, so they also give false.
     */
    public boolean isNetworkConnected(Context context) {
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED)
                || (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED);
    }
}
