package app.listeners;

import android.view.View;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.SnackVideoActivity;

/**
 * Forwards every click, with its view, to onBackClick; onClick is
 * final, so subclasses cannot change this.
 */
public class SnackVideoFirstViewClickListener implements View.OnClickListener {
   public final SnackVideoActivity activity;

   public SnackVideoFirstViewClickListener(SnackVideoActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.onBackClick(view);
   }
}
