package app.listeners;

import android.view.View;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.ShareChatActivity;

/**
 * Forwards every click, with its view, to onDownloadClick; onClick is final,
 * so subclasses cannot change this.
 */
public class ShareChatDownloadClickListener implements View.OnClickListener {
   public final ShareChatActivity activity;

   public ShareChatDownloadClickListener(ShareChatActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.onDownloadClick(view);
   }
}
