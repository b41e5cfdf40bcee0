/*
 * Ties a view to the Facebook activity's stories handling through a DebouncedClickListener
 * subclass; it holds only a final reference to that activity and keeps no state of its own.
 */
package app.listeners;

import android.view.View;

import app.listeners2.DebouncedClickListener;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.FacebookActivity;

/**
 * delayMs goes to DebouncedClickListener, and onDebouncedClick forwards the view to
 * onStoriesClick.
 */
public class FacebookSeventhViewClickListener extends DebouncedClickListener {
   public final FacebookActivity activity;

   public FacebookSeventhViewClickListener(FacebookActivity activity, long delayMs) {
      super(delayMs);
      this.activity = activity;
   }

   @Override
   public void onDebouncedClick(View view) {
      this.activity.onStoriesClick(view);
   }
}
