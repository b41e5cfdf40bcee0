// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.VideoOptions (the SDK is not served here).
// The stand-in's ads carry no video, so the options change nothing.
package com.google.android.gms.ads;

public final class VideoOptions {
    private VideoOptions() {
    }

    public static final class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
