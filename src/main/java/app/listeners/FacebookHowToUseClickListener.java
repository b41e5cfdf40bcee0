/*
 * Opens the how-to-use screen from the Facebook activity through a DebouncedClickListener subclass
 * that hands navigateWithAd an intent for HowtoUseActivity1.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.listeners2.DebouncedClickListener;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.FacebookActivity;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.HowtoUseActivity1;

public class FacebookHowToUseClickListener extends DebouncedClickListener {
   public final FacebookActivity activity;

   public FacebookHowToUseClickListener(FacebookActivity activity, long delayMs) {
      super(delayMs);
      this.activity = activity;
   }

   @Override
   public void onDebouncedClick(View view) {
      // POS is 1 here; the Likee and TikTok listeners send 4 and 5 to the same screen.
      this.activity.navigateWithAd((new Intent(this.activity, HowtoUseActivity1.class)).putExtra("POS", 1));
   }
}
