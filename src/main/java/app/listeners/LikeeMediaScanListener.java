/*
 * Receives media-scanner completion callbacks but does nothing with them; the LikeeScanToken
 * passed to the constructor is ignored and not stored.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.LikeeActivity.LikeeScanToken;

public class LikeeMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
   public LikeeMediaScanListener(LikeeScanToken token) {
   }

   @Override
   public void onScanCompleted(String path, Uri uri) {
   }
}
