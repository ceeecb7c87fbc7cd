// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members this app calls; it never loads or fills an ad and never calls a listener back.
package com.google.android.gms.ads;

public class VideoOptions {
    public static class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
