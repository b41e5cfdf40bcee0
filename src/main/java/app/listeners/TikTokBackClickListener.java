/*
 * Routes every click on its view to TikTokActivity.onBackPressed, so the view works as a back
 * control without any debounce.
 */
package app.listeners;

import android.view.View;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.TikTokActivity;

public class TikTokBackClickListener implements View.OnClickListener {
   public final TikTokActivity activity;

   public TikTokBackClickListener(TikTokActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.onBackPressed();
   }
}
