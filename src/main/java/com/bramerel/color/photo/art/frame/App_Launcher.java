/*
 * Application subclass that, when the process starts, replaces the VM StrictMode policy with an
 * empty one, opens a private preferences file into static fields and starts OneSignal push setup.
 * The static saveLock and getLock pair keeps one string under the LOCK key and depends on onCreate
 * having set prefs first.
 */
package com.bramerel.color.photo.art.frame;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;

import com.onesignal.OneSignal;

public class App_Launcher extends Application {
    static SharedPreferences.Editor prefsEditor;
    static SharedPreferences prefs;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        prefs = getSharedPreferences("PHOTO_COLOR_ART", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        try {
            OneSignal.Builder builder = OneSignal.startInit(this);
            builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
            builder.unsubscribeWhenNotificationsAreDisabled(true);
            builder.init();
        } catch (Exception ignored) { }
    }

    public static void saveLock(String lock) {
        // commit writes synchronously; getLock returns "" when nothing is stored, which the splash
        // screen treats as a first run.
        prefsEditor.putString("LOCK", lock).commit();
    }

    public static String getLock() {
        return prefs.getString("LOCK", "");
    }
}
