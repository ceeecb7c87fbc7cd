// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members this app calls; it never loads or fills an ad and never calls a listener back.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
