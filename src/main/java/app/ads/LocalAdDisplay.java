package app.ads;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;

import java.util.List;

import app.layouts.CardHolder;
import meldelio.fbstatus.instastatus.videosdownlaoder.R;
import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.api.LocalAdModel;

/**
 * Puts a local ad from adListLive into a native ad container: its image loads into the card
 * through GlideImageListener (a failed image gives way to the native ad), and a tap opens
 * clickDirection through ClickDirectionListener. The local ads take turns.
 */
public final class LocalAdDisplay {
    public static int localAdIndex = 0;

    /**
     * False, and nothing shown, while no local ad has arrived.
     */
    public static boolean show(AdGateActivity activity, ViewGroup container) {
        List<LocalAdModel> localAds = AdsUtility.adListLive.getValue();
        if (localAds == null || localAds.isEmpty()) return false;
        LocalAdModel localAd = localAds.get(localAdIndex % localAds.size());
        localAdIndex = (localAdIndex + 1) % localAds.size();

        View view = activity.getLayoutInflater().inflate(R.layout.ad_local, container, false);
        CardHolder holder = new CardHolder((ConstraintLayout) view, view.findViewById(R.id.local_ad_container),
                view.findViewById(R.id.icon), view.findViewById(R.id.thumbnail), view.findViewById(R.id.view_video));
        holder.root.setOnClickListener(new ClickDirectionListener(activity));
        container.removeAllViews();
        container.addView(holder.root);
        Glide.with(activity).load(localAd.image)
                .listener(new GlideImageListener(container, holder.root, activity))
                .into(holder.thumbnail);
        return true;
    }
}
