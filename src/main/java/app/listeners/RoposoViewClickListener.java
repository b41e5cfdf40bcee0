package app.listeners;

import android.view.View;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.RoposoActivity;

/**
 * Forwards every click, with its view, to onOpenAppClick; onClick is final, so
 * subclasses cannot change this.
 */
public class RoposoViewClickListener implements View.OnClickListener {
   public final RoposoActivity activity;

   public RoposoViewClickListener(RoposoActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.onOpenAppClick(view);
   }
}
