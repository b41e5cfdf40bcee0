package app.listeners;

import android.view.View;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.ShareChatActivity;

/**
 * Forwards every click, with its view, to onOpenAppClick; onClick is final,
 * so subclasses cannot change this.
 */
public class ShareChatOpenAppClickListener implements View.OnClickListener {
   public final ShareChatActivity activity;

   public ShareChatOpenAppClickListener(ShareChatActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.onOpenAppClick(view);
   }
}
