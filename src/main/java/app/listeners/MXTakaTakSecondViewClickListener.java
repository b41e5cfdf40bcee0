package app.listeners;

import android.view.View;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.MXTakaTakActivity;

/**
 * Forwards every click, with its view, to onPasteClick; onClick is final,
 * so subclasses cannot change this.
 */
public class MXTakaTakSecondViewClickListener implements View.OnClickListener {
   public final MXTakaTakActivity activity;

   public MXTakaTakSecondViewClickListener(MXTakaTakActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.onPasteClick(view);
   }
}
