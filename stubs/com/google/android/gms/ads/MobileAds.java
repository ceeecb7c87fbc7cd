// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members this app calls; it never loads or fills an ad and never calls a listener back.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd() {
            public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
            }

            public void loadAd(String adUnitId, AdRequest request) {
            }

            public boolean isLoaded() {
                return false;
            }

            public void show() {
            }
        };
    }
}
