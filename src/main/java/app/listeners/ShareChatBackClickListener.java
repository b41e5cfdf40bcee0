/*
 * Sends each click on its view to ShareChatActivity.onBackPressed, making the view behave like the
 * back action, with no debounce applied.
 */
package app.listeners;

import android.view.View;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.ShareChatActivity;

public class ShareChatBackClickListener implements View.OnClickListener {
   public final ShareChatActivity activity;

   public ShareChatBackClickListener(ShareChatActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.onBackPressed();
   }
}
