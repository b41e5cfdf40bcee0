/*
 * Opens the how-to-use screen from the TikTok activity through navigateWithAd, with an intent for
 * HowtoUseActivity1 whose POS extra is 5; Facebook sends 1 and Likee 4.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.HowtoUseActivity1;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.TikTokActivity;

public class TikTokHowToUseClickListener implements View.OnClickListener {
   public final TikTokActivity activity;

   public TikTokHowToUseClickListener(TikTokActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.navigateWithAd((new Intent(this.activity, HowtoUseActivity1.class)).putExtra("POS", 5));
   }
}
