/*
 * Click handler that opens the config's clickDirection link as an ACTION_VIEW intent and does
 * nothing when the link is empty.
 */
package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class ClickDirectionListener implements View.OnClickListener {
    public final AdGateActivity activity;

    @Override
    public final void onClick(View view) {
        try {
            // A null clickDirection makes isEmpty throw, and the catch below absorbs that, just as
            // it absorbs ActivityNotFoundException when no app can open the link.
            if (!AdsUtility.adConfig.clickDirection.isEmpty()) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(AdsUtility.adConfig.clickDirection));
                this.activity.startActivity(intent);
            }
        } catch (Exception e) {
            // a missing or unopenable link is ignored
        }
    }

    public ClickDirectionListener(AdGateActivity activity) {
        this.activity = activity;
    }
}
