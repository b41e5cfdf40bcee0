/*
 * Holds a card layout's root ConstraintLayout together with its icon and thumbnail ImageViews,
 * each one annotated as non-null.
 */
package app.layouts;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CardHolder {


    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final ConstraintLayout root;

    public CardHolder(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull ImageView icon, @NonNull ImageView thumbnail, @NonNull CardView viewVideo) {
        // The root is taken from the rootView argument, not from the container argument.
        this.root = rootView;
        this.icon = icon;
        this.thumbnail = thumbnail;
    }

}
