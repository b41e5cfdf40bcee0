/*
 * Binds a view to FacebookActivity.performAction: the constructor hands delayMs to the
 * DebouncedClickListener superclass and keeps the activity, and the onDebouncedClick override
 * makes the one call.
 */
package app.listeners;

import android.view.View;

import app.listeners2.DebouncedClickListener;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.FacebookActivity;

public class FacebookActionClickListener extends DebouncedClickListener {
   public final FacebookActivity activity;

   public FacebookActionClickListener(FacebookActivity activity, long delayMs) {
      super(delayMs);
      this.activity = activity;
   }

   @Override
   public void onDebouncedClick(View view) {
      this.activity.performAction();
   }
}
