package app.listeners;

import android.view.View;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.LikeeActivity;

/**
 * Forwards every click, with its view, to onDownloadClick; onClick is final, so
 * subclasses cannot change this.
 */
public class LikeeFirstViewClickListener implements View.OnClickListener {
   public final LikeeActivity activity;

   public LikeeFirstViewClickListener(LikeeActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.onDownloadClick(view);
   }
}
