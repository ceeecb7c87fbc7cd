/*
 * Photo editor screen that shows one picture inside a square frame and lets the user layer
 * effects, frames, colour filters, gradients, stickers and text on it, then saves the composed
 * frame as a PNG. onCreate binds the views, takes the shared bitmap from AppConfig, and builds the
 * seven-button tool strip and four option lists. The list adapters read their selection markers
 * from index fields on the activity. A remote effect runs as ApplyEffectTask, which uploads the
 * source file and reads back a value, then ImageLoadTask, which resolves that value to an image
 * URL and downloads it; both hand off to applyEffect, which branches on actionType. Stickers and
 * text become clipart views in clipContainer, and saving draws photoFrame into a bitmap on the UI
 * thread before SaveImageTask reports the result and opens the save screen.
 */
package com.bramerel.color.photo.art.frame;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.larswerkman.holocolorpicker.SVBar;

import com.clipart.sticker.view.ClipartCallback;
import com.clipart.sticker.view.StickerView;
import com.clipart.sticker.view.TextClipartView;
import com.extra.EffectItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import com.larswerkman.holocolorpicker.ColorPicker;

/**
 * Implements OnClickListener only for the save button; the other controls get small listener
 * classes that receive this activity and call back into its package-private methods and fields.
 */
public class Activity_Editor extends AppCompatActivity implements View.OnClickListener
{
	/**
	 * photoFrame is the view captured by viewToBitmap when saving, so everything drawn inside it
	 * ends up in the PNG; topAdContainer receives the banner loaded in initHandler.
	 */
	FrameLayout rootLayout, photoFrame, topAdContainer;
	/**
	 * Lives inside the loader dialog and is filled by showNativeAd each time the loader becomes
	 * visible.
	 */
	FrameLayout loaderAdContainer;
	LinearLayout mainLayout, bottomLayout, buttonLayout;
	/**
	 * clipContainer holds every sticker and text clipart child; its own id also serves as the "no
	 * clipart selected" value of clipContainerId.
	 */
	RelativeLayout clipContainer;

	/**
	 * selectedImageView carries the photo being edited and is what blending, filtering and
	 * blurring read from; blurImageView shows a blurred copy of it.
	 */
	ImageView saveButton, selectedImageView, selectedFrameView, blurImageView;

	/**
	 * One shared listener instance is attached to all seven tool icons built in buildToolButtons.
	 */
	private View.OnClickListener tabClickListener = new TabClickListener(this);

	/**
	 * Each dialog is created on its first show and then kept and reused, so its views and
	 * listeners are wired only once.
	 */
	Dialog colorPickerDialog, backPickerDialog, textDialog, listDialog, loaderDialog, emojiDialog;

	Button changeColorButton, changeFontButton;

	/**
	 * Only one of these four lists is visible at a time; onCreate starts with the effect list
	 * showing.
	 */
	RecyclerView effectRecycler, frameRecycler, filterRecycler, gradientRecycler;

	ColorPicker colorPickerView;
	ColorPicker backColorPicker;

	CountDownTimer countDownTimer;

	TextView compressingText;

	EditText textEdit;

	/**
	 * frameWidth is set by layoutPhotoFrame. The four selection indices decide which row
	 * OptionAdapter marks as selected, and each OptionAdapter constructor resets all four to 0.
	 */
	int frameWidth = 0, selectedFilterIndex, selectedEffectIndex, selectedGradientIndex, selectedFrameIndex;

	/**
	 * addTextClipart and addStickerClipart look this id up with findViewById; while it equals
	 * clipContainer's own id the lookup returns the container, which is neither clipart type, so a
	 * new clipart is created.
	 */
	protected int clipContainerId;

	/**
	 * Icon order must match toolLabels; index 4 ("Color") is the tool that disableEffectTab and
	 * enableEffectTab switch off and on.
	 */
	int[] iconResIds = new int[]{
			R.drawable.effect_icon,
			R.drawable.frame,
			R.drawable.filter,
			R.drawable.gradient_icon,
			R.drawable.color,
			R.drawable.smiley,
			R.drawable.text

	};

	String[] toolLabels = new String[]{
			"Effect",
			"Frame",
			"Filter",
			"Gradient",
			"Color",
			"Sticker",
			"Text"
	};

	/**
	 * Sized from iconResIds so the icon and label arrays always hold one slot per tool;
	 * buildToolButtons fills both.
	 */
	ImageView[] iconViews = new ImageView[iconResIds.length];

	TextView[] labelViews = new TextView[iconResIds.length];

	/**
	 * currentBitmap tracks the photo last shown, downloadedBitmap receives ImageLoadTask's result,
	 * and cachedBitmap is the bitmap last read back from selectedImageView for blurring.
	 */
	Bitmap currentBitmap, downloadedBitmap, cachedBitmap = null;

	/**
	 * Shared configuration singleton that supplies design width and height, the app typeface, the
	 * option item lists, lock flags, ad helpers and the request strings.
	 */
	AppConfig appSettings = AppConfig.getInstance();

	/**
	 * imagePath comes from the "path" intent extra and is the file uploaded by requestApi;
	 * imageFileName is its last path segment; savedPath is set by viewToBitmap and becomes null on
	 * any save failure.
	 */
	String imagePath, imageFileName, savedPath;

	/**
	 * These initial empty lists are replaced in bindViews with the lists taken from appSettings.
	 */
	ArrayList<EffectItem> effectItems = new ArrayList<>();

	ArrayList<EffectItem> frameItems = new ArrayList<>();

	ArrayList<EffectItem> filterItems = new ArrayList<>();

	ArrayList<EffectItem> gradientItems = new ArrayList<>();

	OptionAdapter effectAdapter;

	OptionAdapter frameAdapter;

	OptionAdapter filterAdapter;

	OptionAdapter gradientAdapter;

	com.view.ProgressHelper progressHelper;

	/**
	 * Set from the selected filter in applyEffect and reused so the blur layer gets the same tint
	 * as the main image.
	 */
	int tintColor;
	PorterDuff.Mode tintMode;

	/**
	 * Filled in showTextDialog; FontAdapter's row count follows this array length, so both must
	 * stay at the same size.
	 */
	Typeface[] fontTypefaces = new Typeface[93];
	String sampleText = "Sample Text";
	/**
	 * fontSize goes to TextView.setTextSize, which treats it as scaled pixels; fontIndex -1 keeps
	 * the TextView's default typeface in renderTextBitmap.
	 */
	int fontSize = 100, fontIndex = -1;
	/**
	 * Incremented before each new clipart so the views get ids 1, 2, 3 and so on.
	 */
	int clipartCounter = 0;
	ClipartCallback stickerClipartStyle, textClipartStyle;

	/**
	 * Static so code outside this instance can post to the editor; it is created in initHandler
	 * and cleared in onDestroy.
	 */
	public static Handler mainHandler;

	RewardedVideoAd rewardedAd;

	// Keeps cookies per host for the upload client
	private class CookieCache implements okhttp3.CookieJar
	{
		/**
		 * Keyed by host only, so cookies are not separated by path or port.
		 */
		private final HashMap<String, List<okhttp3.Cookie>> cache = new HashMap<>();

		@Override
		public void saveFromResponse(okhttp3.HttpUrl url, List<okhttp3.Cookie> cookies)
		{
			// Replaces any list stored earlier for the same host instead of merging with it.
			cache.put(url.host(), cookies);
		}

		@Override
		public List<okhttp3.Cookie> loadForRequest(okhttp3.HttpUrl url)
		{
			List<okhttp3.Cookie> cookies = cache.get(url.host());
			// Returns a fresh empty list for a host with nothing stored, so callers never receive
			// null.
			return cookies == null ? new ArrayList<>() : cookies;
		}
	}

	/**
	 * Position of the effect being unlocked or downloaded; unlockEffect, requestApi and
	 * ImageLoadTask all index with it, so it must be set to a valid position first.
	 */
	int lockedIndex = -1;
	/**
	 * Filled by ApplyEffectTask from the upload response and placed between two configured strings
	 * to build ImageLoadTask's request path.
	 */
	String remoteUrl = "";
	int rewardStatus = 0;
	RewardedVideoAdListener rewardListener = new RewardedVideoListener(this);

	/**
	 * Builds the loader dialog once, then on every call updates its message and shows it if
	 * hidden. Sizes scale from a 720-wide design: with designWidth 1080 the text is 35*1080/720 =
	 * 52 px and the ad area is 1080 by 750 px.
	 */
	void showLoader(String message)
	{

		if (loaderDialog == null)
		{
			loaderDialog = new Dialog(this, R.style.Theme_Transparent);
			loaderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			loaderDialog.setContentView(R.layout.loader_ads);
			loaderDialog.setCancelable(false);

			LinearLayout mainLayout = (LinearLayout) loaderDialog.findViewById(R.id.main_linear);
			View progressView = loaderDialog.findViewById(R.id.progressBar);
			compressingText = (TextView) loaderDialog.findViewById(R.id.compressing_text);

			loaderAdContainer = (FrameLayout) loaderDialog.findViewById(R.id.adbar);

			compressingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35 * appSettings.designWidth / 720);

			compressingText.setTypeface(appSettings.typeface);

			mainLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

			// Integer division truncates: 3*1080/720 is 4.5, so the padding becomes 4 px.
			int mainLayoutPadding = 3 * appSettings.designWidth / 720;

			mainLayout.setPadding(mainLayoutPadding, mainLayoutPadding, mainLayoutPadding, mainLayoutPadding);

			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) loaderAdContainer.getLayoutParams();

			layoutParams.width = appSettings.designWidth;

			layoutParams.height = 500 * appSettings.designWidth / 720;

			// The weight of 17f is passed as the third argument of LinearLayout.LayoutParams,
			// giving the spinner a square of 80*designWidth/720 px, which is 120 px at designWidth
			// 1080.
			progressView.setLayoutParams(new LinearLayout.LayoutParams(80 * appSettings.designWidth / 720, 80 * appSettings.designWidth / 720, 17f));

		}

		// The message is set on every call, including when the dialog is already up, so a loader
		// that is open shows the newest text.
		compressingText.setText(message);
		if (loaderDialog != null && !loaderDialog.isShowing())
		{
			loaderDialog.show();
			// The carousel advance and ad loading happen only when the dialog actually becomes
			// visible, not on calls made while it is already showing.
			appSettings.advanceCarousel();
			ImageView bannerAdView = (ImageView) loaderDialog.findViewById(R.id.banner_ad);
			appSettings.loadCarouselImage(bannerAdView, getApplicationContext());
			appSettings.showNativeAd(getApplicationContext(), loaderAdContainer, R.layout.ads_install);
		}

	}

	/**
	 * Does nothing when the loader was never built or is already hidden, so the error paths can
	 * call it freely.
	 */
	final void dismissLoader()
	{
		if (loaderDialog != null && loaderDialog.isShowing())
			loaderDialog.dismiss();
	}

	/**
	 * Writes "0" into the lock flag at lockedIndex, persists the whole array in Arrays.toString
	 * form (for example "[0, 0, 1]"), and redraws the effect list so the lock icon disappears.
	 * lockedIndex must be a valid position, since -1 throws ArrayIndexOutOfBoundsException.
	 */
	final void unlockEffect()
	{
		appSettings.extraStrings[lockedIndex] = "0";
		App_Launcher.saveLock(Arrays.toString(appSettings.extraStrings));
		effectAdapter.notifyDataSetChanged();
		Toast.makeText(getApplicationContext(), "Congratulations! You have unlocked Effect!", Toast.LENGTH_SHORT).show();
	}

	private void initHandler()
	{
		// Messages sent to mainHandler are dispatched to EditorMessageHandler, which receives this
		// activity.
		mainHandler = new Handler(new EditorMessageHandler(this));

		// The banner loader is given the handler so it can report back through the same message
		// path.
		appSettings.loadBannerAd(getApplicationContext(), topAdContainer, mainHandler);
	}

	/**
	 * Any Exception from the ad SDK is swallowed, so a failed load leaves rewardedAd unset or
	 * unloaded without stopping the editor.
	 */
	void loadRewardAd()
	{
		try
		{
			rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
			rewardedAd.setRewardedVideoAdListener(rewardListener);
			rewardedAd.loadAd(appSettings.rewardedAdUnitId, new AdRequest.Builder().build());
		}
		catch (Exception e)
		{

		}
	}

	/**
	 * Starts loading a rewarded ad before the prompt appears so it can load while the user reads.
	 * The alert cannot be cancelled, so the user must pick Watch (the positive button) or No (the
	 * neutral button).
	 */
	final void showUnlockDialog()
	{
		loadRewardAd();
		AlertDialog.Builder alertbuilder = new AlertDialog.Builder(this);
		AlertDialog alert = alertbuilder.create();
		alert.setTitle("Unlock Effect!");
		alert.setCancelable(false);
		alert.setMessage("Watch video ad to unlock new beautiful Effect.");
		alert.setButton("Watch", new WatchAdClickListener(this));
		alert.setButton3("No", new DeclineAdClickListener(this));
		alert.show();
	}

	/**
	 * Inflates one item per tool with a null parent, so every layout parameter is set here. With
	 * designWidth 720 each cell is 720/7 = 102 px wide and each icon is 720/(7+4) = 65 px square.
	 */
	private void buildToolButtons()
	{
		for (int i = 0; i < iconViews.length; i++)
		{
			View item = getLayoutInflater().inflate(R.layout.btn_list_item, null);
			LinearLayout frame = item.findViewById(R.id.frame);
			iconViews[i] = item.findViewById(R.id.image);
			labelViews[i] = item.findViewById(R.id.name);

			int width = appSettings.designWidth / iconViews.length;
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
			layoutParams.topMargin = 20 * appSettings.designHeight / 1280;
			frame.setLayoutParams(layoutParams);

			int crossWidth = (appSettings.designWidth / (iconViews.length + 4));
			LinearLayout.LayoutParams cLayout = new LinearLayout.LayoutParams(crossWidth, crossWidth);
			iconViews[i].setLayoutParams(cLayout);

			LinearLayout.LayoutParams imageLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			imageLayout.topMargin = 7 * appSettings.designHeight / 1280;
			imageLayout.bottomMargin = 10 * appSettings.designHeight / 1280;
			labelViews[i].setLayoutParams(imageLayout);

			iconViews[i].setImageResource(iconResIds[i]);
			labelViews[i].setText(toolLabels[i]);
			labelViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.designWidth * 20 / 720);

			labelViews[i].setTypeface(appSettings.typeface);

			// Only the icon gets the click listener; tapping the label does nothing.
			iconViews[i].setOnClickListener(tabClickListener);

			buttonLayout.addView(item);
		}
	}

	/**
	 * Builds the background colour picker once and links an SV bar to it. On every show the old
	 * centre colour is set to the current colour, so the picker's centre compares the previous
	 * choice with the new one.
	 */
	final void showBackPicker()
	{
		if (backPickerDialog == null)
		{
			backPickerDialog = new Dialog(this, R.style.Theme_Transparent1);
			backPickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			backPickerDialog.setContentView(R.layout.back_picker);
			backPickerDialog.setCancelable(true);
			// Uses a custom window animation for showing and hiding this dialog.
			backPickerDialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;

			backColorPicker = (ColorPicker) backPickerDialog.findViewById(R.id.picker);
			SVBar svBar = (SVBar) backPickerDialog.findViewById(R.id.svbar);
			ImageView close = (ImageView) backPickerDialog.findViewById(R.id.close);

			backColorPicker.addSVBar(svBar);

			int closeSize = 80 * appSettings.designHeight / 1280;
			close.setLayoutParams(new FrameLayout.LayoutParams(closeSize, closeSize, Gravity.TOP | Gravity.RIGHT));
			close.setOnClickListener(new BackPickerCloseListener(this));

			backColorPicker.setOnColorChangedListener(new BackColorChangeListener(this));
		}

		// Runs before the visibility check, so the old colour is refreshed even when the dialog is
		// already open.
		backColorPicker.setOldCenterColor(backColorPicker.getColor());

		if (backPickerDialog != null && !backPickerDialog.isShowing())
		{
			backPickerDialog.show();
		}
	}

	/**
	 * Builds the colour dialog once with cancel and OK buttons; the picked colour is applied by
	 * ColorConfirmClickListener.
	 */
	final void showColorPicker()
	{

		if (colorPickerDialog == null)
		{
			colorPickerDialog = new Dialog(this, R.style.Theme_Transparent);
			colorPickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			colorPickerDialog.setContentView(R.layout.picker);
			colorPickerDialog.setCancelable(true);

			colorPickerView = (ColorPicker) colorPickerDialog.findViewById(R.id.colorPicker1);
			ImageView close = (ImageView) colorPickerDialog.findViewById(R.id.close);
			TextView cancel = (TextView) colorPickerDialog.findViewById(R.id.cancel_btn);
			TextView ok = (TextView) colorPickerDialog.findViewById(R.id.save_btn);

			int closeSize = 80 * appSettings.designHeight / 1280;
			close.setLayoutParams(new FrameLayout.LayoutParams(closeSize, closeSize, Gravity.TOP | Gravity.RIGHT));

			int buttonHeight = 100 * appSettings.designHeight / 1280;

			// One params object with weight 1 is shared by cancel and OK, so the two split the row
			// width equally with 5-unit side margins.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, buttonHeight, 1f);
			layoutParams.leftMargin = 5 * appSettings.designWidth / 720;
			layoutParams.rightMargin = 5 * appSettings.designWidth / 720;
			layoutParams.topMargin = 15 * appSettings.designHeight / 1280;
			layoutParams.bottomMargin = 15 * appSettings.designHeight / 1280;
			cancel.setLayoutParams(layoutParams);
			ok.setLayoutParams(layoutParams);

			cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35 * appSettings.designWidth / 720);
			ok.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35 * appSettings.designWidth / 720);

			cancel.setTypeface(appSettings.typeface);
			ok.setTypeface(appSettings.typeface);

			cancel.setOnClickListener(new ColorPickerCancelListener(this));

			ok.setOnClickListener(new ColorConfirmClickListener(this));
		}

		if (colorPickerDialog != null && !colorPickerDialog.isShowing())
		{
			colorPickerDialog.show();
		}
	}

	/**
	 * Nulls the field after cancelling so repeated calls do nothing and startCountdown always
	 * starts from a clean state.
	 */
	final void cancelCountdown()
	{
		if (countDownTimer != null)
		{
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}

	/**
	 * The first call builds and scales the text dialog and loads all 93 fonts from assets; later
	 * calls only clear the text field and show the dialog.
	 */
	final void showTextDialog()
	{

		if (textDialog == null)
		{
			textDialog = new Dialog(this, R.style.Theme_Transparent);
			textDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			textDialog.setContentView(R.layout.text_screen_new);
			textDialog.setCancelable(true);
			textDialog.setCanceledOnTouchOutside(true);

			LinearLayout mainLayout = (LinearLayout) textDialog.findViewById(R.id.main_linear);
			TextView topText = (TextView) textDialog.findViewById(R.id.top_text);
			ImageView topLine = (ImageView) textDialog.findViewById(R.id.top_line);

			LinearLayout textLinear = (LinearLayout) textDialog.findViewById(R.id.text_linear);
			TextView textClipartText = (TextView) textDialog.findViewById(R.id.text_text);
			textEdit = (EditText) textDialog.findViewById(R.id.edit_text);

			LinearLayout textSizeLinear = (LinearLayout) textDialog.findViewById(R.id.textsize_linear);
			TextView textSizeText = (TextView) textDialog.findViewById(R.id.textsize_text);
			TextView textSizeValue = (TextView) textDialog.findViewById(R.id.textsizevalue_text);
			SeekBar seekBarAlpha = (SeekBar) textDialog.findViewById(R.id.seekBarAlpha);

			LinearLayout colorFontLinear = (LinearLayout) textDialog.findViewById(R.id.color_text_linear);
			changeColorButton = (Button) textDialog.findViewById(R.id.change_color);
			changeFontButton = (Button) textDialog.findViewById(R.id.change_font);

			LinearLayout bottomLayout = (LinearLayout) textDialog.findViewById(R.id.bottom_linear);
			ImageView cancelBtn = (ImageView) textDialog.findViewById(R.id.cancel);
			TextView saveBtn = (TextView) textDialog.findViewById(R.id.save_btn);
			ImageView shadowImg = (ImageView) textDialog.findViewById(R.id.shadow);

			textSizeValue.setVisibility(View.GONE);

			topText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35 * appSettings.designWidth / 720);
			textClipartText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35 * appSettings.designWidth / 720);
			textEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35 * appSettings.designWidth / 720);

			textSizeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35 * appSettings.designWidth / 720);
			textSizeValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35 * appSettings.designWidth / 720);

			changeColorButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35 * appSettings.designWidth / 720);
			changeFontButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35 * appSettings.designWidth / 720);
			saveBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35 * appSettings.designWidth / 720);

			topText.setTypeface(appSettings.typeface);
			textClipartText.setTypeface(appSettings.typeface);
			textEdit.setTypeface(appSettings.typeface);
			textSizeText.setTypeface(appSettings.typeface);
			textSizeValue.setTypeface(appSettings.typeface);
			changeColorButton.setTypeface(appSettings.typeface);
			changeFontButton.setTypeface(appSettings.typeface);
			saveBtn.setTypeface(appSettings.typeface);


			int dialogHeight = appSettings.designHeight * 1280 / 1280;

			mainLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

			int topTextHeight = 100 * appSettings.designHeight / 1280;
			topText.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, topTextHeight));

			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cancelBtn.getLayoutParams();
			layoutParams.rightMargin = 5 * appSettings.designWidth / 720;
			// Width and height both follow the design height: at designHeight 1920 the close
			// button is 80*1920/1280 = 120 px square.
			layoutParams.width = layoutParams.height = 80 * appSettings.designHeight / 1280;

			LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, topTextHeight);
			textLinear.setLayoutParams(linearLayoutParams);
			textSizeLinear.setLayoutParams(linearLayoutParams);
			int topLinePadding = 3 * appSettings.designHeight / 1280;
			linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, topLinePadding);
			linearLayoutParams.bottomMargin = 15 * appSettings.designHeight / 1280;
			topLine.setLayoutParams(linearLayoutParams);

			// The two label columns are 250/720 of the width and the input columns 400/720, so the
			// label and input rows line up one above the other.
			linearLayoutParams = new LinearLayout.LayoutParams(250 * appSettings.designWidth / 720, LinearLayout.LayoutParams.MATCH_PARENT);
			linearLayoutParams.leftMargin = 30 * appSettings.designWidth / 720;
			textClipartText.setLayoutParams(linearLayoutParams);
			textSizeText.setLayoutParams(linearLayoutParams);

			linearLayoutParams = new LinearLayout.LayoutParams(400 * appSettings.designWidth / 720, LinearLayout.LayoutParams.MATCH_PARENT);
			textEdit.setLayoutParams(linearLayoutParams);
			textSizeValue.setLayoutParams(linearLayoutParams);

			linearLayoutParams = new LinearLayout.LayoutParams(640 * appSettings.designWidth / 720, LinearLayout.LayoutParams.WRAP_CONTENT);
			linearLayoutParams.topMargin = 5 * appSettings.designHeight / 1280;
			linearLayoutParams.bottomMargin = 5 * appSettings.designHeight / 1280;
			seekBarAlpha.setLayoutParams(linearLayoutParams);

			seekBarAlpha.setPadding(30 * appSettings.designWidth / 720, 0, 30 * appSettings.designWidth / 720, 0);

			textEdit.setPadding(10 * appSettings.designWidth / 720, 0, 10 * appSettings.designWidth / 720, 0);

			linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120 * appSettings.designHeight / 1280);
			linearLayoutParams.topMargin = 15 * appSettings.designHeight / 1280;
			linearLayoutParams.bottomMargin = 10 * appSettings.designHeight / 1280;
			colorFontLinear.setLayoutParams(linearLayoutParams);

			linearLayoutParams = new LinearLayout.LayoutParams(200 * appSettings.designWidth / 720, 90 * appSettings.designHeight / 1280);
			linearLayoutParams.leftMargin = 5 * appSettings.designWidth / 720;
			linearLayoutParams.rightMargin = 5 * appSettings.designWidth / 720;
			linearLayoutParams.bottomMargin = 15 * appSettings.designHeight / 1280;
			saveBtn.setLayoutParams(linearLayoutParams);

			linearLayoutParams = new LinearLayout.LayoutParams(320 * appSettings.designWidth / 720, 100 * appSettings.designHeight / 1280);
			linearLayoutParams.leftMargin = 5 * appSettings.designWidth / 720;
			linearLayoutParams.rightMargin = 5 * appSettings.designWidth / 720;
			changeColorButton.setLayoutParams(linearLayoutParams);
			changeFontButton.setLayoutParams(linearLayoutParams);

			linearLayoutParams = new LinearLayout.LayoutParams(90 * appSettings.designHeight / 1280, 90 * appSettings.designHeight / 1280);
			linearLayoutParams.leftMargin = 5 * appSettings.designWidth / 720;
			shadowImg.setLayoutParams(linearLayoutParams);

			// the first 21 fonts ship as .otf, the rest as .ttf
			for (int i = 0; i < fontTypefaces.length; i++)
			{
				// Array index i loads asset file number i+1: indexes 0 to 20 read f1.otf to
				// f21.otf and indexes 21 to 92 read f22.ttf to f93.ttf.
				if (i < 21)
					fontTypefaces[i] = Typeface.createFromAsset(getAssets(), "font/f" + (i + 1) + ".otf");
				else
					fontTypefaces[i] = Typeface.createFromAsset(getAssets(), "font/f" + (i + 1) + ".ttf");
			}


			// textClipartStyle is assigned only here, so text clipart gets its style only after
			// this dialog has been opened once.
			textClipartStyle = new EmptyEditorCallback(this);

			changeColorButton.setOnClickListener(new ChangeColorClickListener(this));

			changeFontButton.setOnClickListener(new ChangeFontClickListener(this));

			// The shadow image view is passed in so the listener can switch its state.
			shadowImg.setOnClickListener(new CheckToggleListener(this, shadowImg));

			cancelBtn.setOnClickListener(new TextDialogCancelListener(this));

			saveBtn.setOnClickListener(new ApplyTextListener(this));
		}

		// Cleared on every show so the dialog starts with an empty field.
		textEdit.setText("");

		if (textDialog != null && !textDialog.isShowing())
		{
			textDialog.show();
		}
	}

	/**
	 * Draws sampleText with the chosen font, fillColor and fontSize into a bitmap sized exactly to
	 * the text. Measuring with UNSPECIFIED lets the TextView take its natural single-block size.
	 * Any exception, such as createBitmap rejecting a zero width when the text is empty, returns
	 * null.
	 */
	private Bitmap renderTextBitmap()
	{

		try
		{
			TextView textView = new TextView(this);
			textView.setText(sampleText);

			if (fontIndex != -1)
				textView.setTypeface(fontTypefaces[fontIndex]);

			textView.setTextColor(fillColor);
			textView.setTextSize(fontSize);
			// MeasureSpec.UNSPECIFIED is passed as a whole spec, which means no limit, so the
			// measured size is the size the text wants.
			textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			int width = textView.getMeasuredWidth();
			int height = textView.getMeasuredHeight();

			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			// The view must be laid out at the measured size before draw, or it would draw with
			// zero bounds.
			textView.layout(0, 0, width, height);
			textView.draw(canvas);

			return bitmap;

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Must run before setPhoto and buildToolButtons, because both use views found here. Each
	 * OptionAdapter constructor resets the shared selection indices, so all four start at 0 after
	 * this method.
	 */
	private void bindViews()
	{
		rootLayout = findViewById(R.id.FrameLayout1);
		mainLayout = findViewById(R.id.main_linear);
		saveButton = findViewById(R.id.save_btn);
		photoFrame = findViewById(R.id.photo_frame);
		selectedImageView = findViewById(R.id.selected_image);
		selectedFrameView = findViewById(R.id.selected_frame);
		bottomLayout = findViewById(R.id.bottom_linear);
		topAdContainer = findViewById(R.id.adbar);
		buttonLayout = findViewById(R.id.btn_linear);
		clipContainer = findViewById(R.id.new_clip_container);
		blurImageView = findViewById(R.id.blurImg);

		effectRecycler = findViewById(R.id.recyclerViewContent_effect_new);
		frameRecycler = findViewById(R.id.recyclerViewContent_frame);
		filterRecycler = findViewById(R.id.recyclerViewContent_filter);
		gradientRecycler = findViewById(R.id.recyclerViewContent_gradient);

		// Starts at the container's own id, meaning no clipart is selected.
		clipContainerId = clipContainer.getId();

		saveButton.setOnClickListener(this);

		layoutPhotoFrame();

		// Touches on the photo go to EditorTouchListener, which receives this activity.
		selectedImageView.setOnTouchListener(new EditorTouchListener(this));

		effectItems = appSettings.getListItems();
		gradientItems = appSettings.getGridItems();
		frameItems = appSettings.getNumberedItems();
		filterItems = appSettings.getEffectItems();

		// The second argument is the adapter mode read in onBindViewHolder: 0 effects, 1 frames, 2
		// filters, 3 gradients.
		effectAdapter = new OptionAdapter(effectItems, 0);
		frameAdapter = new OptionAdapter(frameItems, 1);
		filterAdapter = new OptionAdapter(filterItems, 2);
		gradientAdapter = new OptionAdapter(gradientItems, 3);

		effectRecycler.setAdapter(effectAdapter);
		frameRecycler.setAdapter(frameAdapter);
		filterRecycler.setAdapter(filterAdapter);
		gradientRecycler.setAdapter(gradientAdapter);
	}

	/**
	 * Makes the photo frame a square about 710/720 of the design width: 710 px at designWidth 720
	 * and 1065 px at 1080, centred horizontally with a top margin of 5/1280 of the height.
	 */
	private void layoutPhotoFrame()
	{
		int width = appSettings.designHeight * 180 / 1280;
		int height = width * 130 / 180;

		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(height, width, Gravity.CENTER);
		layoutParams.leftMargin = layoutParams.rightMargin = appSettings.designWidth * 7 / 720;

		frameWidth = appSettings.designWidth * 710 / 720;
		layoutParams = new FrameLayout.LayoutParams(frameWidth, frameWidth, Gravity.CENTER_HORIZONTAL);
		layoutParams.topMargin = appSettings.designHeight * 5 / 1280;
		photoFrame.setLayoutParams(layoutParams);
	}

	/**
	 * The sticker clipart style is created together with this dialog, so stickers get their style
	 * only after the emoji grid has been opened once.
	 */
	final void showEmojiDialog()
	{

		if (emojiDialog == null)
		{
			emojiDialog = new Dialog(this, R.style.Theme_Transparent);
			emojiDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			emojiDialog.setContentView(R.layout.emoji_screen);
			emojiDialog.setCancelable(true);
			emojiDialog.setCanceledOnTouchOutside(true);

			GridView emojiGrid = (GridView) emojiDialog.findViewById(R.id.gridView1);
			emojiGrid.setAdapter(new EmojiAdapter());

			stickerClipartStyle = new EditorCallback(this);
		}

		if (emojiDialog != null && !emojiDialog.isShowing())
		{
			emojiDialog.show();
		}
	}

	/**
	 * Builds the font chooser once, sized 600/720 of the width by 1000/1280 of the height, listing
	 * every typeface through FontAdapter.
	 */
	final void showListDialog()
	{

		if (listDialog == null)
		{
			listDialog = new Dialog(this, R.style.Theme_Transparent);
			listDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			listDialog.setContentView(R.layout.text_screen);
			listDialog.setCancelable(true);
			listDialog.setCanceledOnTouchOutside(true);

			LinearLayout mainlayout = (LinearLayout) listDialog.findViewById(R.id.main_linear);
			TextView topText = (TextView) listDialog.findViewById(R.id.top_text);
			ImageView topLine = (ImageView) listDialog.findViewById(R.id.top_line);
			ListView listView1 = (ListView) listDialog.findViewById(R.id.listView1);

			mainlayout.setLayoutParams(new FrameLayout.LayoutParams(600 * appSettings.designWidth / 720, 1000 * appSettings.designHeight / 1280, Gravity.CENTER));

			int topTextHeight = 100 * appSettings.designHeight / 1280;
			topText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, topTextHeight));

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 3 * appSettings.designHeight / 1280);
			layoutParams.bottomMargin = 15 * appSettings.designHeight / 1280;
			topLine.setLayoutParams(layoutParams);

			listView1.setAdapter(new FontAdapter());
		}

		if (listDialog != null && !listDialog.isShowing())
		{
			listDialog.show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// 145 is the request code SaveImageTask uses to open Activity_Save, so a successful return
		// from that screen closes the editor too.
		if (requestCode == 145 && resultCode == RESULT_OK)
		{
			finish();
		}
	}

	@Override
	public void onClick(View v)
	{
		if (v == saveButton)
		{
			// The keyboard is hidden and all clipart is deselected before SaveImageTask captures
			// the frame.
			hideKeyboardAndStopClipart();
			new SaveImageTask().execute();
		}
	}

	/**
	 * Order matters here: views are bound before setPhoto uses them, the tool buttons are built
	 * before their labels are coloured and tool 4 is disabled, and refreshBlur runs after the
	 * photo is set so it has a drawable to blur.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_editor);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		appSettings.maybeShowAd(this, false);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		progressHelper = new com.view.ProgressHelper(this);
		// The progress dialog stays up until setPhoto succeeds; with a null shared bitmap nothing
		// dismisses it here.
		progressHelper.showDialog();

		imagePath = getIntent().getStringExtra("path");

		// Takes the text after the last slash: "/a/b/photo.jpg" gives "photo.jpg", and a path with
		// no slash gives lastIndex -1, so the whole string is kept.
		int lastIndex = imagePath.lastIndexOf("/");

		imageFileName = imagePath.substring(lastIndex + 1);

		bindViews();

		try
		{
			// Errors in showing the photo are caught so the rest of the screen is still set up.
			setPhoto(appSettings.bitmap);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		initHandler();

		loadRewardAd();

		if (!appSettings.isNetworkConnected(getApplicationContext()))
		{
			Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT)
					.show();
		}

		buildToolButtons();

		effectRecycler.setVisibility(View.VISIBLE);
		frameRecycler.setVisibility(View.GONE);
		filterRecycler.setVisibility(View.GONE);
		gradientRecycler.setVisibility(View.GONE);
		// Only the first four labels are recoloured, highlighting the effect tab as the one whose
		// list is visible.
		labelViews[0].setTextColor(getResources().getColor(R.color.colorAccent));
		labelViews[1].setTextColor(getResources().getColor(R.color.white_color));
		labelViews[2].setTextColor(getResources().getColor(R.color.white_color));
		labelViews[3].setTextColor(getResources().getColor(R.color.white_color));

		try
		{
			// Finds the toolbar's title TextView by matching its text with the toolbar title and
			// applies the app typeface to it.
			for (int i = 0; i < toolbar.getChildCount(); i++)
			{
				View view = toolbar.getChildAt(i);
				if (view instanceof TextView)
				{
					TextView textView = (TextView) view;
					if (textView.getText().equals(toolbar.getTitle()))
					{
						textView.setTypeface(appSettings.typeface);
						break;
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// If the image view has no BitmapDrawable yet, the cast or null bitmap throws inside
		// refreshBlur and is caught there.
		refreshBlur();

		disableEffectTab();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// The home arrow first advances the ad carousel and may show an ad, then calls the base
		// back handling directly, bypassing this class's onBackPressed.
		if (item.getItemId() == android.R.id.home)
		{
			appSettings.advanceCarousel();
			appSettings.maybeShowAd(this, true);
			super.onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed()
	{
		// the hardware back key is ignored; the toolbar home button leaves the editor
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// the static handler's callback holds this screen; a later editor sets its own
		mainHandler = null;
	}

	/**
	 * Reuses the text clipart named by clipContainerId when there is one, selecting it and
	 * replacing its image; otherwise it creates a new one with the next counter id, clears the
	 * other selections, adds it and activates it. In both cases the image comes from
	 * renderTextBitmap, and the text dialog is closed.
	 */
	protected void addTextClipart()
	{
		try
		{
			TextClipartView textClipartView;
			View viewCLip = findViewById(clipContainerId);

			if (viewCLip instanceof TextClipartView)
			{

				Log.e("Test", "Clipart Instance");
				textClipartView = (TextClipartView) viewCLip;
				textClipartView.select();
			}
			else
			{
				clipartCounter++;

				textClipartView = new TextClipartView(this, textClipartStyle);
				textClipartView.setMirrored(mirrored);
				textClipartView.setId(clipartCounter);
				textClipartView.setup();

				// Runs before addView, so clipContainerId goes back to the container id and
				// existing clipart is deselected before the new view is activated.
				hideKeyboardAndStopClipart();

				clipContainer.addView(textClipartView);
				textClipartView.activate();
			}

			// The click listener is attached again on every call, replacing the one set on a
			// reused view.
			textClipartView.setOnClickListener(new TextClipartClickListener(this));

			Bitmap bitmap = renderTextBitmap();
			textClipartView.setImage(bitmap);

			if (textDialog != null)
			{
				if (textDialog.isShowing())
				{
					textDialog.dismiss();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Draws the view at its current laid-out size into a new ARGB bitmap and writes it as PNG to a
	 * "Photo Color Effect" folder under public Pictures. The name uses a yyyyMMdd_HHmmss
	 * timestamp, so two saves in the same second get the same file name. savedPath is set to null
	 * when compress returns false or any I/O error occurs.
	 */
	public void viewToBitmap(View paramView)
	{
		// A view that has not been laid out has width or height 0, and createBitmap throws for
		// that size.
		Bitmap bitmap = Bitmap.createBitmap(paramView.getWidth(), paramView.getHeight(), Bitmap.Config.ARGB_8888);
		paramView.draw(new Canvas(bitmap));

		String externalPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();

		File folder = new File(externalPath, "Photo Color Effect");

		if (!folder.exists())
		{
			folder.mkdirs();
		}

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
		String fileName = "magic_photo_art_" + simpleDateFormat.format(new Date()) + ".png";

		savedPath = folder.getPath() + File.separator + fileName;

		// try-with-resources closes the stream even when compress or flush throws.
		try (FileOutputStream fileOutputStream = new FileOutputStream(savedPath))
		{
			if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream))
				savedPath = null;

			fileOutputStream.flush();
		}
		catch (FileNotFoundException localFileNotFoundException)
		{
			localFileNotFoundException.printStackTrace();
			savedPath = null;
		}
		catch (IOException localIOException)
		{
			localIOException.printStackTrace();
			savedPath = null;
		}
	}

	/**
	 * A null photo changes nothing and leaves the progress dialog open; otherwise the bitmap
	 * becomes both the shown image and currentBitmap.
	 */
	private void setPhoto(Bitmap photo)
	{
		if (photo != null)
		{

			try
			{

				selectedImageView.setImageBitmap(photo);
				currentBitmap = photo;

				progressHelper.dismissDialog();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Works like addTextClipart but for stickers: it reuses a StickerView named by clipContainerId
	 * or adds a new one, which is never mirrored. It decodes the drawable resourceId as the image
	 * and closes the emoji dialog.
	 */
	protected void addStickerClipart(int resourceId)
	{
		try
		{
			StickerView stickerView;
			View viewCLip = findViewById(clipContainerId);

			if (viewCLip instanceof StickerView)
			{

				Log.e("Test", "Clipart Instance");
				stickerView = (StickerView) viewCLip;
				stickerView.select();
			}
			else
			{
				clipartCounter++;

				stickerView = new StickerView(this, stickerClipartStyle);
				stickerView.setMirrored(false);
				stickerView.setId(clipartCounter);
				stickerView.setup();

				hideKeyboardAndStopClipart();

				clipContainer.addView(stickerView);
				stickerView.activate();
			}

			stickerView.setOnClickListener(new StickerClickListener(this));

			Bitmap stickerBitmap = BitmapFactory.decodeResource(getResources(), resourceId);

			stickerView.setImage(stickerBitmap);

			if (emojiDialog != null)
			{
				if (emojiDialog.isShowing())
				{
					emojiDialog.dismiss();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	void startCountdown()
	{
		cancelCountdown();
		// Cancels any running timer first so only one RewardTimer exists; it runs 1000 ms with a
		// 1000 ms tick, so it fires one tick and then finishes.
		countDownTimer = new RewardTimer(this, 1000L, 1000L).start();
	}

	/**
	 * Hides the soft keyboard if a view has focus, resets clipContainerId to the container so the
	 * next add creates new clipart, and deselects every sticker and text child.
	 */
	void hideKeyboardAndStopClipart()
	{

		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		if (getCurrentFocus() != null)
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

		clipContainerId = clipContainer.getId();

		for (int i = 0; i < clipContainer.getChildCount(); i++)
		{
			if (clipContainer.getChildAt(i) instanceof StickerView)
				((StickerView) clipContainer.getChildAt(i)).deselect();

			if (clipContainer.getChildAt(i) instanceof TextClipartView)
				((TextClipartView) clipContainer.getChildAt(i)).deselect();
		}
	}

	void refreshBlur()
	{

		// Rebuilds the blur layer from whatever bitmap selectedImageView shows at the moment; it
		// is called after blending and after non-filter effects so the background follows the
		// photo.
		try
		{
			// get Bitmap from imageview
			cachedBitmap = ((BitmapDrawable) selectedImageView.getDrawable()).getBitmap();
			// check if Bitmap is valid
			if (cachedBitmap != null) {
				// copy the bitmap so we won't affect original bitmap
				Bitmap bitmap = cachedBitmap.copy(cachedBitmap.getConfig(), true);
				blurImageView.setVisibility(View.VISIBLE);
				blurImageView.setImageBitmap(blurBitmap(bitmap));
				// The mutable copy is only the blur input; blurBitmap draws into its own output
				// bitmap before this recycle.
				bitmap.recycle();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Draws topBitmap onto btmBitmap in place at 0,0 with the named Porter-Duff mode, shows the
	 * result and refreshes the blur. btmBitmap must be mutable, since a Canvas cannot wrap an
	 * immutable bitmap. A mode string that matches no case leaves the paint's default mode, so the
	 * top layer is simply drawn over the bottom.
	 */
	public void blendLayers(Bitmap topBitmap, Bitmap btmBitmap,
							String blendMode)
	{

		// Reset the color of main imageview
		selectedImageView.clearColorFilter();
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
		// Marks the bottom bitmap as having alpha so transparent areas of the result stay
		// transparent.
		btmBitmap.setHasAlpha(true);

		Canvas c1 = new Canvas(btmBitmap);
		Paint p1 = new Paint();

		// A null blendMode throws NullPointerException in a string switch.
		switch (blendMode)
		{

			case "multiply":
				p1.setXfermode(new PorterDuffXfermode(
						PorterDuff.Mode.MULTIPLY));
				break;
			case "add":
				p1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
				break;
			case "screen":
				p1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
				break;
			case "lighten":
				p1.setXfermode(new PorterDuffXfermode(
						PorterDuff.Mode.LIGHTEN));
				break;
			case "darken":
				p1.setXfermode(new PorterDuffXfermode(
						PorterDuff.Mode.DARKEN));
				break;
			case "overlay":
				p1.setXfermode(new PorterDuffXfermode(
						PorterDuff.Mode.OVERLAY));
				break;

		}

		// The top bitmap is drawn unscaled, so any part outside btmBitmap's bounds is clipped.
		c1.drawBitmap(topBitmap, 0f, 0f, p1);

		// Finally set the Blended bitmap to main imageview
		selectedImageView.setImageBitmap(btmBitmap);

		// Refresh Blurred image
		refreshBlur();
	}

	public Bitmap blurBitmap(Bitmap bitmap)
	{

		// Check if bitmap is null to prevent crash on blurBitmap method
		if (bitmap == null)
		{
			return null;
		}

		// get a copy of Original Bitmap
		Bitmap outBitmap = Bitmap.createBitmap(bitmap);

		// Create a Renderscript object
		RenderScript rs = RenderScript.create(this);

		// Load Bitmap in the Allocation
		Allocation inAlloc = Allocation.createFromBitmap(rs, bitmap);
		// Both allocations wrap bitmaps of the same size, which the intrinsic needs because input
		// and output are processed pixel for pixel.
		Allocation outAlloc = Allocation.createFromBitmap(rs, outBitmap);

		// Choose a definition for the intrinsic blur of Renderscript object
		ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs,
				Element.U8_4(rs));

		// Set the radius of the blur: 0 < radius <= 25
		theIntrinsic.setRadius(25f);
		theIntrinsic.setInput(inAlloc);

		// forEach writes the blurred pixels into outAlloc, and copyTo moves them into outBitmap;
		// the destroy calls then free the RenderScript objects, since a new context is created on
		// every call.
		theIntrinsic.forEach(outAlloc);
		outAlloc.copyTo(outBitmap);
		inAlloc.destroy();
		outAlloc.destroy();
		theIntrinsic.destroy();
		rs.destroy();

		return outBitmap;
	}

	/**
	 * Second stage of a remote effect. It requests a path built around remoteUrl, reads an image
	 * URL from a field of the JSON reply, downloads that image into downloadedBitmap, and returns
	 * "valid" or "error". Below KitKat it returns "valid" without downloading, so downloadedBitmap
	 * keeps whatever it held.
	 */
	private class ImageLoadTask extends AsyncTask<String, String, String>
	{

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params)
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			{
				String imageUrlText = "";
				try
				{

					String response = requestDownloadUrl(appSettings.urlParts[4] + remoteUrl + appSettings.urlParts[5], remoteUrl);
					try
					{
						JSONObject responseObject = new JSONObject(response);

						// optString returns an empty string when the field is missing, which the
						// next check turns into "error".
						imageUrlText = responseObject.optString(appSettings.urlParts[6]);
					}
					catch (Exception e)
					{
						e.printStackTrace();
						return "error";
					}

					if (imageUrlText.equals("")) return "error";
				}
				catch (Exception e)
				{
					e.printStackTrace();
					Log.d("error", e.getMessage());
					return "error";
				}

				try
				{
					// Every backslash is removed from the returned text before it is parsed as a
					// URL.
					URL imageUrl = new URL(imageUrlText.replace("\\", ""));

					InputStream inputStream = imageUrl.openConnection().getInputStream();

					// decodeStream returns null when the downloaded data is not a decodable image,
					// and the task still reports "valid".
					downloadedBitmap = BitmapFactory.decodeStream(inputStream);
					inputStream.close();
					return "valid";
				}
				catch (Exception e)
				{
					e.printStackTrace();
					return "error";
				}
			}
			return "valid";
		}

		@Override
		protected void onPostExecute(String output)
		{
			super.onPostExecute(output);

			// On success the downloaded image replaces the photo, the unlocked effect row becomes
			// the selected one, and applyEffect finishes the pipeline.
			if (output.equals("valid"))
			{

				selectedImageView.setImageBitmap(downloadedBitmap);

				selectedEffectIndex = lockedIndex;
				effectAdapter.notifyDataSetChanged();

				currentBitmap = downloadedBitmap;

				applyEffect();

			}
			else
			{
				// The first failure (0 to 1) starts a new task, and the second (1 to 2) closes the
				// dialogs and asks the user to try again.
				imageRetries++;
				if (imageRetries >= 2)
				{
					progressHelper.dismissDialog();
					dismissLoader();
					Toast.makeText(getApplicationContext(), "Please try again!", Toast.LENGTH_SHORT).show();
				}
				else
				{
					imageTask = new ImageLoadTask();
					imageTask.execute();
				}
			}
		}
	}

	ImageLoadTask imageTask;
	int imageRetries = 0;

	/**
	 * First stage of a remote effect. It posts the source photo through requestApi, stores one
	 * field of the JSON reply in remoteUrl, and on success starts ImageLoadTask. Below KitKat it
	 * skips the request and still reports "valid".
	 */
	class ApplyEffectTask extends AsyncTask<String, String, String>
	{

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// Replaces the shared httpClient before each run; requestDownloadUrl in ImageLoadTask
			// uses this client.
			httpClient = new okhttp3.OkHttpClient();
		}

		@Override
		protected String doInBackground(String... params)
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			{
				try
				{

					String response = requestApi(appSettings.urlParts[1] + appSettings.urlParts[2]);

					try
					{
						JSONObject responseObject = new JSONObject(response);

						// A missing field gives an empty remoteUrl and the task still returns
						// "valid", so ImageLoadTask runs with an empty middle part in its path.
						remoteUrl = responseObject.optString(appSettings.urlParts[3]);
					}
					catch (Exception e)
					{
						e.printStackTrace();
						return "error";
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
					Log.d("error", e.getMessage());
					return "error";
				}
			}
			return "valid";
		}

		@Override
		protected void onPostExecute(String output)
		{
			super.onPostExecute(output);

			if (output.equals("valid"))
			{
				imageTask = new ImageLoadTask();
				imageTask.execute();

			}
			else
			{
				// Same retry rule as ImageLoadTask: a retry on the first failure, and a stop with
				// a toast on the second.
				effectRetries++;
				if (effectRetries >= 2)
				{
					progressHelper.dismissDialog();
					dismissLoader();
					Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_SHORT).show();
				}
				else
				{
					effectTask = new ApplyEffectTask();
					effectTask.execute();
				}
			}
		}
	}

	ApplyEffectTask effectTask;
	int effectRetries = 0;

	/**
	 * Builds a multipart form with two configured fields, an id taken from the locked effect's
	 * list entry, and the source photo file, then posts it with three configured headers. Each
	 * call builds a new client with a fresh CookieCache, so cookies are kept only within this one
	 * call. The whole response body is returned as a string.
	 */
	public String requestApi(String apiPath) throws Exception
	{

		okhttp3.MediaType mediaType = okhttp3.MediaType.parse(appSettings.urlParts[14]);

		okhttp3.MultipartBody requestBody = new okhttp3.MultipartBody.Builder()
				.setType(okhttp3.MultipartBody.FORM)
				.addFormDataPart(appSettings.urlParts[15], appSettings.urlParts[19])
				.addFormDataPart(appSettings.urlParts[16], appSettings.urlParts[20])
				.addFormDataPart(appSettings.urlParts[17], extractImageId(appSettings.listItems.get(lockedIndex)))
				.addFormDataPart(appSettings.urlParts[18], imageFileName, okhttp3.RequestBody.create(mediaType, new File(imagePath)))
				.build();

		okhttp3.Request request = new okhttp3.Request.Builder()
				.addHeader(appSettings.urlParts[7], appSettings.urlParts[10])
				.addHeader(appSettings.urlParts[8], appSettings.urlParts[11])
				.addHeader(appSettings.urlParts[9], appSettings.urlParts[12])
				.url(appSettings.urlParts[13] + apiPath).post(requestBody).build();

		CookieManager cookiesManager = new CookieManager();
		cookiesManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);

		okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
		builder.cookieJar(new CookieCache());

		String response = builder.build().newCall(request).execute().body().string();

		return response;
	}

	public String requestDownloadUrl(String path, String remoteUrl) throws Exception
	{
		// Sends a GET with the same three headers as requestApi through the shared httpClient,
		// which has no cookie jar, and returns the whole body.
		okhttp3.Request.Builder request = new okhttp3.Request.Builder().addHeader(appSettings.urlParts[7], appSettings.urlParts[10])
				.addHeader(appSettings.urlParts[8], appSettings.urlParts[11])
				.addHeader(appSettings.urlParts[9], appSettings.urlParts[12])
				.url(appSettings.urlParts[13] + path);

		request.get();
		return httpClient.newCall(request.build()).execute().body().string();
	}

	// Takes the part after the first underscore and strips the ".jpg" extension
	public String extractImageId(String s)
	{
		// "effect_12.jpg" splits into ["effect", "12.jpg"] and gives "12"; "a_b_c.jpg" gives "b";
		// a name with no underscore has no index 1 and throws ArrayIndexOutOfBoundsException.
		String[] values = s.split("_");
		return values[1].replace(".jpg", "");
	}

	/**
	 * Replaced with a new client at the start of every ApplyEffectTask.
	 */
	okhttp3.OkHttpClient httpClient = new okhttp3.OkHttpClient();

	/**
	 * Finishes an effect according to actionType. For 1 it tints the photo and a fresh blur copy
	 * with the selected filter colour and closes both loaders. For 2 it loads the selected
	 * gradient as a bitmap and hands it to GradientBlendTarget. For any other value it refreshes
	 * the blur and closes the loaders.
	 */
	final void applyEffect()
	{
		if (actionType == 1)
		{
			// The item value is hex digits without "#": "FF0000" becomes opaque red. An invalid
			// value makes parseColor throw IllegalArgumentException, which nothing here catches.
			tintColor = Color.parseColor("#" + filterItems.get(selectedFilterIndex).getValue());
			tintMode = filterItems.get(selectedFilterIndex).getMode();

			selectedImageView.setColorFilter(Color.parseColor("#" + filterItems.get(selectedFilterIndex).getValue()), filterItems.get(selectedFilterIndex).getMode());

			try
			{

				// get Bitmap from imageview
				cachedBitmap = ((BitmapDrawable) selectedImageView.getDrawable()).getBitmap();
				// check if Bitmap is valid
				if (cachedBitmap != null)
				{
					// copy the bitmap so we won't affect original bitmap
					Bitmap bitmap = cachedBitmap.copy(cachedBitmap.getConfig(), true);

					blurImageView.setVisibility(View.VISIBLE);
					blurImageView.setImageBitmap(blurBitmap(bitmap));
					// The blur is made from the drawable's bitmap, which does not include the
					// image view's colour filter, so the same filter is set on the blur view to
					// match.
					blurImageView.setColorFilter(tintColor, tintMode);

					bitmap.recycle();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			progressHelper.dismissDialog();
			dismissLoader();
		}
		else if (actionType == 2)
		{
			com.bumptech.glide.Glide.with(getApplicationContext()).load(appSettings.replaceTemplate(gradientItems.get(selectedGradientIndex).getValue())).asBitmap().into(new GradientBlendTarget(this));
		}
		else
		{
			refreshBlur();
			progressHelper.dismissDialog();
			dismissLoader();
		}
	}

	/**
	 * Dims tool 4 ("Color") to half opacity and stops its icon and label from taking input.
	 */
	void disableEffectTab()
	{
		iconViews[4].setEnabled(false);
		labelViews[4].setEnabled(false);
		iconViews[4].setAlpha(0.5f);
		labelViews[4].setAlpha(0.5f);
	}

	void enableEffectTab()
	{
		iconViews[4].setEnabled(true);
		labelViews[4].setEnabled(true);
		iconViews[4].setAlpha(1f);
		labelViews[4].setAlpha(1f);
	}

	/**
	 * Chooses the branch in applyEffect: 1 filter, 2 gradient, anything else plain refresh.
	 */
	int actionType = 0;

	/**
	 * Drives all four option lists, with mode picking the thumbnail source and which selection
	 * index marks a row. Row 0 of every mode is a local "none" image.
	 */
	class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionViewHolder>
	{

		int mode = 0;
		ArrayList<EffectItem> items;
		final Activity_Editor editor = Activity_Editor.this;

		public OptionAdapter(ArrayList<EffectItem> items, int mode)
		{
			this.items = items;
			this.mode = mode;

			selectedEffectIndex = 0;
			selectedFrameIndex = 0;
			selectedFilterIndex = 0;
			selectedGradientIndex = 0;
		}

		@Override
		public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frame_list_item, parent, false);
			return new OptionViewHolder(view);
		}

		@Override
		public void onBindViewHolder(final OptionViewHolder holder, int position)
		{

			if (mode == 0)
			{
				if (selectedEffectIndex == position)
					holder.selectView.setVisibility(View.VISIBLE);
				else
					holder.selectView.setVisibility(View.GONE);

				// A lock flag of "1" shows the lock icon; extraStrings needs at least as many
				// entries as the effect list or this index throws.
				if (appSettings.extraStrings[position].equalsIgnoreCase("1"))
					holder.lockView.setVisibility(View.VISIBLE);
				else
					holder.lockView.setVisibility(View.GONE);
			}
			else if (mode == 1)
			{
				if (selectedFrameIndex == position)
					holder.selectView.setVisibility(View.VISIBLE);
				else
					holder.selectView.setVisibility(View.GONE);
			}
			else if (mode == 2)
			{
				if (selectedFilterIndex == position)
					holder.selectView.setVisibility(View.VISIBLE);
				else
					holder.selectView.setVisibility(View.GONE);
			}
			else if (mode == 3)
			{
				if (selectedGradientIndex == position)
					holder.selectView.setVisibility(View.VISIBLE);
				else
					holder.selectView.setVisibility(View.GONE);
			}

			if (mode == 0)
			{
				if (position == 0)
					holder.imageView.setImageResource(R.drawable.no_effect);
				else
				{
					holder.progressBar.setVisibility(View.VISIBLE);
					// Effect thumbnails go through replaceImageName while the other modes use
					// replaceTemplate; all are resized to 120/720 of the width, which is 180 px at
					// 1080.
					com.squareup.picasso.RequestCreator requestBuilder = com.squareup.picasso.Picasso.with(getApplicationContext()).load(appSettings.replaceImageName(items.get(position).getThumbnail()));
					requestBuilder.resize(120 * appSettings.designWidth / 720, 120 * appSettings.designWidth / 720);
					requestBuilder.into(holder.imageView, new EffectProgressCallback(this, holder));
				}
			}
			else if (mode == 1)
			{
				if (position == 0)
					holder.imageView.setImageResource(R.drawable.no_frame);
				else
				{
					holder.progressBar.setVisibility(View.VISIBLE);
					com.squareup.picasso.RequestCreator requestBuilder = com.squareup.picasso.Picasso.with(getApplicationContext()).load(appSettings.replaceTemplate(items.get(position).getThumbnail()));
					requestBuilder.resize(120 * appSettings.designWidth / 720, 120 * appSettings.designWidth / 720);
					requestBuilder.into(holder.imageView, new FrameProgressCallback(this, holder));
				}
			}
			else if (mode == 2)
			{
				if (position == 0)
				{
					// Recycled holders may still carry another row's tint, so the "none" row
					// removes any colour filter before setting its image.
					holder.imageView.setColorFilter(0);
					holder.imageView.clearColorFilter();
					holder.imageView.setImageResource(R.drawable.no_effect);
				}
				else
				{
					holder.progressBar.setVisibility(View.VISIBLE);
					// Every filter row loads the same base image and shows its own filter by
					// tinting it with the row's thumbnail value as a hex colour and the row's
					// mode.
					com.squareup.picasso.RequestCreator requestBuilder = com.squareup.picasso.Picasso.with(getApplicationContext()).load(appSettings.replaceTemplate(appSettings.prefixes[5]));
					requestBuilder.resize(120 * appSettings.designWidth / 720, 120 * appSettings.designWidth / 720);
					requestBuilder.into(holder.imageView, new FilterProgressCallback(this, holder));
					holder.imageView.setColorFilter(Color.parseColor("#" + items.get(position).getThumbnail()), items.get(position).getMode());
				}
			}
			else if (mode == 3)
			{
				if (position == 0)
					holder.imageView.setImageResource(R.drawable.no_effect);
				else
				{
					holder.progressBar.setVisibility(View.VISIBLE);
					com.squareup.picasso.RequestCreator requestBuilder = com.squareup.picasso.Picasso.with(getApplicationContext()).load(appSettings.replaceTemplate(items.get(position).getThumbnail()));
					requestBuilder.resize(120 * appSettings.designWidth / 720, 120 * appSettings.designWidth / 720);
					requestBuilder.into(holder.imageView, new GradientProgressCallback(this, holder));
				}
			}

			// A new listener is created on each bind so it carries the current position.
			holder.frameLayout.setOnClickListener(new EditorOptionClickListener(this, position));
		}

		@Override
		public int getItemCount()
		{
			return items.size();
		}

		/**
		 * Sizes each cell to a 120/720-wide square with 7/720 side margins; the image, lock and
		 * selection overlays fill it and a 50/720 spinner sits in the centre.
		 */
		public class OptionViewHolder extends RecyclerView.ViewHolder
		{

			FrameLayout frameLayout;

			ImageView imageView;

			ImageView lockView;

			ProgressBar progressBar;

			ImageView selectView;

			public OptionViewHolder(View itemView)
			{
				super(itemView);
				frameLayout = (FrameLayout) itemView.findViewById(R.id.frame);
				imageView = (ImageView) itemView.findViewById(R.id.image);
				lockView = (ImageView) itemView.findViewById(R.id.lock);
				selectView = (ImageView) itemView.findViewById(R.id.select);
				progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);

				selectView.setVisibility(View.GONE);

				int frameSize = 120 * appSettings.designWidth / 720;
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(frameSize, frameSize, Gravity.CENTER);
				layoutParams.leftMargin = layoutParams.rightMargin = 7 * appSettings.designWidth / 720;
				frameLayout.setLayoutParams(layoutParams);

				layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
				selectView.setLayoutParams(layoutParams);
				imageView.setLayoutParams(layoutParams);
				lockView.setLayoutParams(layoutParams);

				int progressBarSize = 50 * appSettings.designWidth / 720;
				layoutParams = new FrameLayout.LayoutParams(progressBarSize, progressBarSize, Gravity.CENTER);
				progressBar.setLayoutParams(layoutParams);

				frameLayout.setBackgroundResource(R.drawable.gradient);
			}
		}

	}

	/**
	 * Shows a fixed 97 stickers whose drawables are found by name, stickeremoji1 to
	 * stickeremoji97, with cells one fifth of the design width; a missing name gives id 0 and an
	 * empty cell.
	 */
	class EmojiAdapter extends BaseAdapter
	{
		final Activity_Editor editor = Activity_Editor.this;

		class EmojiViewHolder
		{
			FrameLayout frameLayout;

			ImageView imageView;
		}

		private EmojiAdapter()
		{
		}

		public int getCount()
		{
			return 97;
		}

		public Object getItem(int position)
		{
			return position;
		}

		public long getItemId(int position)
		{
			return position;
		}

		/**
		 * Standard view-holder reuse: sizes are set only when a cell is first inflated, and the
		 * image and click listener are reset on every call.
		 */
		public View getView(final int position, View view, ViewGroup parent)
		{
			EmojiViewHolder viewHolder;
			if (view == null)
			{
				view = getLayoutInflater().inflate(R.layout.image_list_item, parent, false);
				viewHolder = new EmojiViewHolder();
				viewHolder.frameLayout = view.findViewById(R.id.main_frame);
				viewHolder.imageView = (ImageView) view.findViewById(R.id.image);
				int l = appSettings.designWidth / 5;
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(l, l, Gravity.CENTER);
				viewHolder.frameLayout.setLayoutParams(layoutParams);
				layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
				layoutParams.setMargins(5 * appSettings.designWidth / 720, 5 * appSettings.designWidth / 720, 5 * appSettings.designWidth / 720, 5 * appSettings.designWidth / 720);
				viewHolder.imageView.setLayoutParams(layoutParams);
				view.setTag(viewHolder);
			}
			else
			{
				viewHolder = (EmojiViewHolder) view.getTag();
			}

			int id = getResources().getIdentifier("stickeremoji" + (position + 1), "drawable", getPackageName());

			viewHolder.imageView.setImageResource(id);

			view.setOnClickListener(new EmojiStickerClickListener(this, position));

			return view;
		}

	}

	/**
	 * One row per loaded typeface, each showing "Sample Text" in that font; selecting a row is
	 * handled by FontSelectListener with the row position.
	 */
	class FontAdapter extends BaseAdapter
	{
		final Activity_Editor editor = Activity_Editor.this;

		public class FontViewHolder
		{
			LinearLayout container;

			TextView label;

		}

		private FontAdapter()
		{
		}

		public int getCount()
		{
			return fontTypefaces.length;
		}

		public Object getItem(int position)
		{
			return position;
		}

		public long getItemId(int position)
		{
			return position;
		}

		public View getView(final int position, View view, ViewGroup parent)
		{
			FontViewHolder viewHolder;
			if (view == null)
			{
				view = getLayoutInflater().inflate(R.layout.text_item, parent, false);
				viewHolder = new FontViewHolder();
				viewHolder.container = view.findViewById(R.id.main_linear);
				viewHolder.label = view.findViewById(R.id.name);

				int l = 120 * appSettings.designHeight / 1280;
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, l);
				layoutParams.leftMargin = layoutParams.rightMargin = 25 * appSettings.designWidth / 720;
				viewHolder.container.setLayoutParams(layoutParams);

				viewHolder.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, 50 * appSettings.designWidth / 720);

				// This app typeface is overwritten by the row's own font on every bind.
				viewHolder.label.setTypeface(appSettings.typeface);

				view.setTag(viewHolder);
			}
			else
			{
				viewHolder = (FontViewHolder) view.getTag();
			}

			viewHolder.label.setText("Sample Text");
			viewHolder.label.setTypeface(fontTypefaces[position]);

			view.setOnClickListener(new FontSelectListener(this, position));

			return view;
		}

	}

	/**
	 * The frame is already captured in onPreExecute, so doInBackground has no work. onPostExecute
	 * reports a failed save, or asks the media scanner to index the file and then opens the save
	 * screen with request code 145.
	 */
	class SaveImageTask extends AsyncTask<String, String, String>
	{

		private SaveImageTask()
		{
		}

		protected String doInBackground(String... unused)
		{
			return null;
		}

		protected void onPostExecute(String paramString)
		{
			super.onPostExecute(paramString);
			if (savedPath == null)
			{
				progressHelper.dismissDialog();
				Toast.makeText(getApplicationContext(), "Image not saved, please try again", Toast.LENGTH_SHORT).show();
				return;
			}
			try
			{
				// From KitKat on, a scan request is broadcast for the single file; older versions
				// get a media-mounted broadcast for the whole Pictures folder. In both cases
				// MediaScannerConnection is also asked to scan the file.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
				{
					Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
					intent.setData(Uri.fromFile(new File(savedPath)));
					sendBroadcast(intent);
				}
				else
				{
					sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse("file://" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES))));
				}

				MediaScannerConnection.scanFile(getApplicationContext(), new String[]{savedPath}, null, new MediaScanListener(this));

			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			progressHelper.dismissDialog();
			appSettings.maybeShowAd(Activity_Editor.this, true);

			Intent intent = new Intent(getApplicationContext(), Activity_Save.class);
			intent.putExtra("PATH", savedPath);
			// Activity_Save receives the file path under "PATH"; onActivityResult closes this
			// editor when it returns RESULT_OK.
			startActivityForResult(intent, 145);
		}

		protected void onPreExecute()
		{
			super.onPreExecute();
			progressHelper.showDialog();
			// the frame is drawn on the UI thread, which owns its views
			viewToBitmap(photoFrame);
		}
	}

	/**
	 * Passed to every new text clipart; stickers are always created unmirrored.
	 */
	boolean mirrored = true;

	/**
	 * Colour used by renderTextBitmap for text clipart, black until changed.
	 */
	int fillColor = Color.parseColor("#000000");
	int textColor = Color.parseColor("#FFFFFF");
}
