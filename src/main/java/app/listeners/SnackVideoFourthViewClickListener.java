package app.listeners;

import android.view.View;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.SnackVideoActivity;

/**
 * Forwards every click, with its view, to onPasteClick; onClick is
 * final, so subclasses cannot change this.
 */
public class SnackVideoFourthViewClickListener implements View.OnClickListener {
   public final SnackVideoActivity activity;

   public SnackVideoFourthViewClickListener(SnackVideoActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.onPasteClick(view);
   }
}
