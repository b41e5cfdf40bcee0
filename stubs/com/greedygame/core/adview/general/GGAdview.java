// Stand-in for the GreedyGame SDK's com.greedygame.core.adview.general.GGAdview (the SDK is not served here).
// A load answers on the main looper: the view shows a plain "Test Ad" block and reports it loaded.
package com.greedygame.core.adview.general;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.greedygame.core.models.general.AdErrors;

public class GGAdview extends FrameLayout {
    private String unitId;
    private int adsMaxHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    public GGAdview(Context context) {
        super(context);
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    /** In pixels. */
    public void setAdsMaxHeight(int adsMaxHeight) {
        this.adsMaxHeight = adsMaxHeight;
    }

    public void loadAd(AdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (unitId == null || unitId.isEmpty()) {
                callback.onAdLoadFailed(AdErrors.INVALID_REQUEST);
                return;
            }
            TextView ad = new TextView(getContext());
            ad.setText("Test Ad");
            ad.setGravity(Gravity.CENTER);
            ad.setTextColor(Color.BLACK);
            ad.setBackgroundColor(Color.LTGRAY);
            removeAllViews();
            addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, adsMaxHeight));
            callback.onAdLoaded();
        });
    }
}
