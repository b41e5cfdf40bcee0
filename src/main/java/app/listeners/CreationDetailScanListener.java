package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.CreationDetailActivity;

public final class CreationDetailScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public static final CreationDetailScanListener INSTANCE = new CreationDetailScanListener();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // The value is read and discarded; completing the scan has no other effect.
        int ignored = CreationDetailActivity.defaultPosition;
    }

}
