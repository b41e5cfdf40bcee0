/*
 * Opens the how-to-use screen from the Likee activity, calling navigateWithAd with an intent for
 * HowtoUseActivity1 that carries POS 4; unlike the Facebook version, clicks are not debounced
 * here.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.HowtoUseActivity1;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.LikeeActivity;

public class LikeeHowToUseClickListener implements View.OnClickListener {
   public final LikeeActivity activity;

   public LikeeHowToUseClickListener(LikeeActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.navigateWithAd((new Intent(this.activity, HowtoUseActivity1.class)).putExtra("POS", 4));
   }
}
