/*
 * Scan-completion callback that ignores the finished path and URI and does nothing.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MyCreationScanListener implements MediaScannerConnection.OnScanCompletedListener {

    /**
     * One stateless instance can be shared by every scan request.
     */
    public static final MyCreationScanListener INSTANCE = new MyCreationScanListener();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
