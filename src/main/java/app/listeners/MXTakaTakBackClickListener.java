/*
 * Sends each click on its view to MXTakaTakActivity.onBackPressed, so the view acts as the back
 * action; no debounce is applied here.
 */
package app.listeners;

import android.view.View;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.MXTakaTakActivity;

public class MXTakaTakBackClickListener implements View.OnClickListener {
   public final MXTakaTakActivity activity;

   public MXTakaTakBackClickListener(MXTakaTakActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.onBackPressed();
   }
}
