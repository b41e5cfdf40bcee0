/*
 * Renders a loaded native ad in the small format into a container owned by an AdGateActivity.
 * Unless the activity is finishing, flashingNative may fix the container height and customNative
 * picks the layout. The headline, call-to-action, icon and rating are then bound and filled before
 * the view replaces the container's children.
 */
package app.ads;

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

public final class SmallNativeAdRenderer implements NativeAd.OnNativeAdLoadedListener {
    public final AdGateActivity activity;
    public final ViewGroup container;

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        AdGateActivity activity = this.activity;
        ViewGroup container = this.container;
        // A finishing activity gets no view; nativeAd.destroy() is called instead.
        if (activity.isFinishing()) {
            nativeAd.destroy();
        } else {
            if (AdsUtility.adConfig.flashingNative) {
                // The height comes from the _80sdp dimension resource, which getDimensionPixelSize
                // converts to whole pixels.
                container.getLayoutParams().height = activity.getResources()
                        .getDimensionPixelSize(R.dimen._80sdp);
            }
            int layoutId = AdsUtility.adConfig.customNative
                    ? R.layout.ad_native_small_custom
                    : R.layout.ad_native_small_original;
            // Inflated unattached so it can be filled first; the root of the layout must be a
            // NativeAdView, or the cast throws.
            NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                    .inflate(layoutId, container, false);
            // Unlike the large format, no body or advertiser view is bound. A layout without the
            // headline, call-to-action, icon or rating id makes the setText or setVisibility calls
            // below throw NullPointerException.
            adView.setMediaView((MediaView) adView.findViewById(R.id.media_view));
            adView.setHeadlineView(adView.findViewById(R.id.primary));
            adView.setCallToActionView(adView.findViewById(R.id.cta));
            adView.setIconView(adView.findViewById(androidx.palette.R.id.icon));
            adView.setStarRatingView(adView.findViewById(R.id.rating_bar));
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            ((AppCompatButton) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            // A null icon or rating hides that view.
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
            // setNativeAd comes after every asset is set, and removeAllViews runs only once the
            // new view is complete.
            adView.setNativeAd(nativeAd);
            container.removeAllViews();
            container.addView(adView);
        }
    }

    public SmallNativeAdRenderer(AdGateActivity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }
}
