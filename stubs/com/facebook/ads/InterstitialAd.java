// Stand-in for the Facebook Audience Network SDK, which no registry here serves: only the members this app calls; it never loads or shows an ad.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
