package app.listeners;

import android.view.View;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.SnackVideoActivity;

/**
 * Forwards every click, with its view, to onDownloadClick; onClick is
 * final, so subclasses cannot change this.
 */
public class SnackVideoThirdViewClickListener implements View.OnClickListener {
   public final SnackVideoActivity activity;

   public SnackVideoThirdViewClickListener(SnackVideoActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.onDownloadClick(view);
   }
}
