package app.listeners;

import android.view.View;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.LikeeActivity;

/**
 * Forwards every click, with its view, to onPasteClick; onClick is final, so
 * subclasses cannot change this.
 */
public class LikeeSecondViewClickListener implements View.OnClickListener {
   public final LikeeActivity activity;

   public LikeeSecondViewClickListener(LikeeActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.onPasteClick(view);
   }
}
