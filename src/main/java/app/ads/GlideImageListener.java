package app.ads;

import android.view.View;
import android.view.ViewGroup;

import meldelio.fbstatus.instastatus.videosdownlaoder.R;

/**
 * Falls back to a native ad when the image fails, and hides the progress view when it arrives.
 */
public class GlideImageListener implements c.d.a.q.e_2 {
    public final ViewGroup container;
    public final View placeholder;
    public final AdGateActivity activity;

    public GlideImageListener(ViewGroup container, View placeholder, AdGateActivity activity) {
        this.container = container;
        this.placeholder = placeholder;
        this.activity = activity;
    }

    @Override
    public boolean b(c.d.a.m.u.r e, Object model, c.d.a.q.j.h_2 target, boolean isFirstResource) {
        // The placeholder is removed first so the native ad takes its place in the container.
        container.removeView(placeholder);
        AdsUtility.loadNativeAdFlexible(activity, container);
        return false;
    }

    @Override
    public boolean a(Object resource, Object model, c.d.a.q.j.h_2 target, c.d.a.m.a_2 dataSource, boolean isFirstResource) {
        // The placeholder stays; only its progress view is hidden.
        placeholder.findViewById(R.id.progress).setVisibility(View.GONE);
        return false;
    }
}
