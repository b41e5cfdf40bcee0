/*
 * Glide request listener for an image shown in a placeholder view inside container. On success it
 * hides the placeholder's progress view. On failure it removes the placeholder and loads a
 * flexible native ad into the same container instead.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import meldelio.fbstatus.instastatus.videosdownlaoder.R;

public class GlideImageListener implements RequestListener {
    public final ViewGroup container;
    public final View placeholder;
    public final AdGateActivity activity;

    public GlideImageListener(ViewGroup container, View placeholder, AdGateActivity activity) {
        this.container = container;
        this.placeholder = placeholder;
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        container.removeView(placeholder);
        AdsUtility.loadNativeAdFlexible(activity, container);
        // Returning false lets Glide carry on with its normal failure handling on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // placeholder must contain a view with id progress, otherwise findViewById returns null
        // and this call throws.
        placeholder.findViewById(R.id.progress).setVisibility(View.GONE);
        // Returning false lets Glide set the resource on the target as usual.
        return false;
    }
}
