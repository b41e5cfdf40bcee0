/*
 * Makes a plain click on its view behave like the system back action by calling onBackPressed on
 * the LikeeActivity, with no debounce.
 */
package app.listeners;

import android.view.View;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.LikeeActivity;

public class LikeeBackClickListener implements View.OnClickListener {
   public final LikeeActivity activity;

   public LikeeBackClickListener(LikeeActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.onBackPressed();
   }
}
