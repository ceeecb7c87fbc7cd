/*
 * Shows a full-screen in-house interstitial. onCreate advances the shared config's interstitial
 * position before loading that image into the view, and the close button finishes the activity.
 */
package com.bramerel.color.photo.art.frame;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class AdsInterstitial extends Activity implements View.OnClickListener {
    Button closeButton;
    AppConfig config = AppConfig.getInstance();
    ImageView adImage;

    /**
     * Falls back to the default behaviour, so back closes the screen just as the close button
     * does.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ads_interstitial);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        config.advanceInterstitial();
        adImage = findViewById(R.id.img);
        closeButton = findViewById(R.id.close);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) closeButton.getLayoutParams();
        // The close button is square and scaled from a 720 reference width, so a 1080-wide screen
        // gives 60*1080/720 = 90 px.
        layoutParams.width = layoutParams.height = 60 * config.designWidth / 720;

        config.loadInterstitialImage(adImage, this);
        closeButton.setOnClickListener(this);
    }
}
