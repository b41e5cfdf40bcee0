/*
 * Shares the file at FullViewActivity's current position, choosing Utils.shareVideo or
 * Utils.shareImage from the file name.
 */
package app.listeners;

import android.view.View;

import app.listeners2.DebouncedClickListener;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.FullViewActivity;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.util.Utils;

public class FullViewShareClickListener extends DebouncedClickListener {
   public final FullViewActivity activity;

   public FullViewShareClickListener(FullViewActivity activity, long delayMs) {
      super(delayMs);
      this.activity = activity;
   }

   @Override
   public void onDebouncedClick(View view) {
      // The test is a substring check on the name, so "clip.mp4" and also "a.mp4.jpg" go the video
      // way, while "clip.MP4" goes to shareImage.
      if(this.activity.files.get(this.activity.position).getName().contains(".mp4")) {
         Utils.shareVideo(this.activity.activity, this.activity.files.get(this.activity.position).getPath());
      } else {
         Utils.shareImage(this.activity.activity, this.activity.files.get(this.activity.position).getPath());
      }

   }
}
