/*
 * Renders a loaded native ad in the large format into the given container. The flashingNative flag
 * forces the container height to the supplied value, and customNative chooses which of two layouts
 * is inflated. Each asset view is bound by id, filled from the ad in populateAdView, and the
 * finished NativeAdView then replaces whatever the container held.
 */
package app.ads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import meldelio.fbstatus.instastatus.videosdownlaoder.R;

public final class BigNativeAdRenderer implements NativeAd.OnNativeAdLoadedListener {
    public final ViewGroup container;
    /**
     * Height in pixels, applied only when flashingNative is set; the int cast drops the fraction,
     * so 150.9 becomes 150.
     */
    public final double adHeight;
    public final AdGateActivity activity;

    public BigNativeAdRenderer(ViewGroup container, double adHeight, AdGateActivity activity) {
        this.container = container;
        this.adHeight = adHeight;
        this.activity = activity;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        ViewGroup container = this.container;
        Activity activity = this.activity;
        if (AdsUtility.adConfig.flashingNative) {
            container.getLayoutParams().height = (int) this.adHeight;
        }
        View inflatedView;
        if (AdsUtility.adConfig.customNative) {
            LayoutInflater inflater = activity.getLayoutInflater();
            // Inflated without attaching, so the view can be cast and filled before it goes into
            // the container.
            inflatedView = inflater.inflate(R.layout.ad_native_big_custom, container, false);
        } else {
            LayoutInflater inflater = activity.getLayoutInflater();
            inflatedView = inflater.inflate(R.layout.ad_native_big_original, container, false);
        }
        // Both layouts need a NativeAdView as their root, or this cast throws ClassCastException.
        NativeAdView adView = (NativeAdView) inflatedView;
        // Each id must exist in both layouts. A missing headline, body, call-to-action, icon,
        // rating or advertiser view makes populateAdView throw NullPointerException.
        adView.setMediaView((MediaView) adView.findViewById(R.id.media_view));
        adView.setHeadlineView(adView.findViewById(R.id.primary));
        adView.setBodyView(adView.findViewById(R.id.body));
        adView.setCallToActionView(adView.findViewById(R.id.cta));
        adView.setIconView(adView.findViewById(androidx.palette.R.id.icon));
        adView.setStarRatingView(adView.findViewById(R.id.rating_bar));
        adView.setAdvertiserView(adView.findViewById(R.id.secondary));
        // Assets are filled before setNativeAd registers the ad with the view, and the old content
        // is removed only once the new view is ready.
        this.populateAdView(adView, nativeAd);
        adView.setNativeAd(nativeAd);
        container.removeAllViews();
        container.addView(adView);
    }

    /**
     * Headline, body and call-to-action text are always set. Icon, star rating and advertiser are
     * each hidden when the ad lacks them and set to VISIBLE otherwise, so the layout's default
     * visibility does not matter.
     */
    private void populateAdView(NativeAdView adView, NativeAd nativeAd) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((AppCompatButton) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
    }
}
