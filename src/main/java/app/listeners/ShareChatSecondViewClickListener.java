package app.listeners;

import android.view.View;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.ShareChatActivity;

/**
 * Forwards every click, with its view, to onPasteClick; onClick is final,
 * so subclasses cannot change this.
 */
public class ShareChatSecondViewClickListener implements View.OnClickListener {
   public final ShareChatActivity activity;

   public ShareChatSecondViewClickListener(ShareChatActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.onPasteClick(view);
   }
}
