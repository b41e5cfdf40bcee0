package app.listeners;

import android.view.View;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.MXTakaTakActivity;

/**
 * Forwards every click, with its view, to onOpenAppClick; onClick is final,
 * so subclasses cannot change this.
 */
public class MXTakaTakThirdViewClickListener implements View.OnClickListener {
   public final MXTakaTakActivity activity;

   public MXTakaTakThirdViewClickListener(MXTakaTakActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.onOpenAppClick(view);
   }
}
