/*
 * Shares the file at FullViewActivity's current position through Utils.shareImageVideoOnWhatsapp,
 * whose boolean says whether it is a video.
 */
package app.listeners;

import android.view.View;

import app.listeners2.DebouncedClickListener;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.FullViewActivity;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.util.Utils;

public class FullViewWhatsappShareClickListener extends DebouncedClickListener {
   public final FullViewActivity activity;

   public FullViewWhatsappShareClickListener(FullViewActivity activity, long delayMs) {
      super(delayMs);
      this.activity = activity;
   }

   @Override
   public void onDebouncedClick(View view) {
      // Names containing ".mp4" anywhere pass true; the check is case-sensitive, so "clip.MP4"
      // passes false like an image. The position index is read twice, so it must stay in range
      // between the reads.
      if(this.activity.files.get(this.activity.position).getName().contains(".mp4")) {
         Utils.shareImageVideoOnWhatsapp(this.activity.activity, this.activity.files.get(this.activity.position).getPath(), true);
      } else {
         Utils.shareImageVideoOnWhatsapp(this.activity.activity, this.activity.files.get(this.activity.position).getPath(), false);
      }

   }
}
