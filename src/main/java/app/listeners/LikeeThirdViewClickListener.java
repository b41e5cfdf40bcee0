package app.listeners;

import android.view.View;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.LikeeActivity;

/**
 * Forwards every click, with its view, to onOpenAppClick; onClick is final, so
 * subclasses cannot change this.
 */
public class LikeeThirdViewClickListener implements View.OnClickListener {
   public final LikeeActivity activity;

   public LikeeThirdViewClickListener(LikeeActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.onOpenAppClick(view);
   }
}
