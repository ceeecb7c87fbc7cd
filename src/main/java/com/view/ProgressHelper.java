/*
 * Builds the loader dialog once in the constructor from R.layout.loader with no title bar;
 * showDialog and dismissDialog then toggle it, each checking isShowing first so repeated calls do
 * nothing, with any exception logged or ignored.
 */
package com.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;

import com.bramerel.color.photo.art.frame.AppConfig;
import com.bramerel.color.photo.art.frame.R;

/**
 * Non-cancelable loader dialog holding a ProgressView, sized from AppConfig's designWidth.
 */
public class ProgressHelper {
    /**
     * AppConfig singleton, read only for designWidth when sizing the dialog.
     */
    AppConfig scale;

    Dialog dialog;
    Activity activity;

    public ProgressHelper(Activity activity) {
        scale = AppConfig.getInstance();
        this.activity = activity;
        this.dialog = new Dialog(activity, R.style.Theme_Transparent);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(R.layout.loader);
        this.dialog.setCancelable(false);

        FrameLayout main_frame = this.dialog.findViewById(R.id.frame);
        ProgressView progressView1 = this.dialog.findViewById(R.id.progressBar1);

        // Sizes scale with designWidth against a base of 720: at 720 the frame is 270 px and the
        // ProgressView 100 px, and at 1080 they become 405 and 150. Integer math truncates, so
        // 1000 gives 375 and 138.
        int size = 270 * scale.designWidth / 720;

        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(size, size, Gravity.CENTER);
        main_frame.setLayoutParams(param);

        param = new FrameLayout.LayoutParams(100 * scale.designWidth / 720, 100 * scale.designWidth / 720, Gravity.CENTER);
        progressView1.setLayoutParams(param);

    }

    public void dismissDialog() {
        try {
            if (this.dialog != null && this.dialog.isShowing()) {
                try {
                    this.dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception ignored) {
        }
    }

    public void showDialog() {
        try {
            if (this.dialog != null && !this.dialog.isShowing()) {
                this.dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
