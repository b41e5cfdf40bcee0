package app.listeners;

import android.view.View;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.ShareChatActivity;

/**
 * Forwards every click, with its view, to onDownloadClick; onClick is final,
 * so subclasses cannot change this.
 */
public class ShareChatFirstViewClickListener implements View.OnClickListener {
   public final ShareChatActivity activity;

   public ShareChatFirstViewClickListener(ShareChatActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.onDownloadClick(view);
   }
}
