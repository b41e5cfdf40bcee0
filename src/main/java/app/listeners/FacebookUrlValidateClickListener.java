/*
 * Checks the text in the Facebook activity's URL input before any download starts: empty text and
 * text that is not a web URL each get a toast, and only a matching URL reaches startDownload.
 */
package app.listeners;

import android.util.Patterns;
import android.view.View;

import app.listeners2.DebouncedClickListener;
import meldelio.fbstatus.instastatus.videosdownlaoder.R;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.FacebookActivity;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.util.Utils;

public class FacebookUrlValidateClickListener extends DebouncedClickListener {
   public final FacebookActivity activity;

   public FacebookUrlValidateClickListener(FacebookActivity activity, long delayMs) {
      super(delayMs);
      this.activity = activity;
   }

   @Override
   public void onDebouncedClick(View view) {
      String url = this.activity.urlInput.getText().toString();
      if(!url.equals("")) {
         // matches() needs the whole text to be a URL, so surrounding spaces or extra words send
         // the user to the invalid-URL toast.
         if(Patterns.WEB_URL.matcher(url).matches()) {
            this.activity.startDownload();
            return;
         }

         Utils.setToast(this.activity.activity, this.activity.getResources().getString(R.string.enter_valid_url));
         return;
      }

      Utils.setToast(this.activity.activity, this.activity.getResources().getString(R.string.enter_url));
   }
}
