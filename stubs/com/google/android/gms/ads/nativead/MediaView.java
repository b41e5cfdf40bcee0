// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.nativead.MediaView (the SDK is not served here):
// the stand-in's native ads carry no media, so the view stays empty.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
