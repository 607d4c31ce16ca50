// Stand-in for the Google Mobile Ads SDK (not served by any registry): never fills an ad slot, never shows an ad.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

// Native ad options, made by its Builder, which takes the video options
public class NativeAdOptions {
    public static class Builder {
        private VideoOptions videoOptions;

        public Builder setVideoOptions(VideoOptions videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
