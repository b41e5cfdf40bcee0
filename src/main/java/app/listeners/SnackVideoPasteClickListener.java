package app.listeners;

import android.view.View;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.SnackVideoActivity;

/**
 * Forwards every click, with its view, to onPasteClick; onClick is
 * final, so subclasses cannot change this.
 */
public class SnackVideoPasteClickListener implements View.OnClickListener {
   public final SnackVideoActivity activity;

   public SnackVideoPasteClickListener(SnackVideoActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.onPasteClick(view);
   }
}
