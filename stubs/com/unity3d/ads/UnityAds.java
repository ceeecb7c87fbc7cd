// Stand-in for the Unity Ads SDK, which no registry here serves: only the members this app calls; no placement is ever ready and no listener is called back.
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds {
    public enum FinishState { COMPLETED }

    public enum UnityAdsError { INTERNAL_ERROR }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    public static void show(Activity activity, String placementId) {
    }
}
