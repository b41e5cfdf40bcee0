package app.listeners;

import android.view.View;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.MXTakaTakActivity;

/**
 * Forwards every click, with its view, to onDownloadClick; onClick is final,
 * so subclasses cannot change this.
 */
public class MXTakaTakFirstViewClickListener implements View.OnClickListener {
   public final MXTakaTakActivity activity;

   public MXTakaTakFirstViewClickListener(MXTakaTakActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.onDownloadClick(view);
   }
}
