/*
 * Holds a view reference for a banner layout and keeps only the root RelativeLayout passed as the
 * first constructor argument.
 */
package app.layouts;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class BannerHolder {


    @NonNull
    public final RelativeLayout container;

    public BannerHolder(@NonNull RelativeLayout container, @NonNull ImageView close, @NonNull RelativeLayout adLayout) {
        this.container = container;
    }

}
