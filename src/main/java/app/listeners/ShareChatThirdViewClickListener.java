package app.listeners;

import android.view.View;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.ShareChatActivity;

/**
 * Forwards every click, with its view, to onOpenAppClick; onClick is final,
 * so subclasses cannot change this.
 */
public class ShareChatThirdViewClickListener implements View.OnClickListener {
   public final ShareChatActivity activity;

   public ShareChatThirdViewClickListener(ShareChatActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.onOpenAppClick(view);
   }
}
