// Stand-in for the Google Mobile Ads SDK (not served by any registry): never fills an ad slot, never shows an ad.
package com.google.android.gms.ads;

// Video options of native ads, made by its Builder
public class VideoOptions {
    private VideoOptions(Builder builder) {
    }

    public static class Builder {
        public VideoOptions build() {
            return new VideoOptions(this);
        }
    }
}
