/*
 * Handles a dialog button that stops a Likee download: the progress dialog is always dismissed,
 * and only when a download task exists is the progress reset to 0 and the task's cancel(true)
 * called.
 */
package app.listeners;

import android.content.DialogInterface;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.LikeeActivity;

public class LikeeCancelClickListener implements DialogInterface.OnClickListener {
   public final LikeeActivity activity;

   public LikeeCancelClickListener(LikeeActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      this.activity.progressDialog.dismiss();
      if(this.activity.downloadTask != null) {
         this.activity.progressDialog.setProgress(0);
         this.activity.downloadTask.cancel(true);
      }

   }
}
