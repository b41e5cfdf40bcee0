/*
 * Scan-completion callback that ignores the path and URI it is given.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class NoOpScanListener implements MediaScannerConnection.OnScanCompletedListener {
    /**
     * One stateless instance serves every scan.
     */
    public static final NoOpScanListener INSTANCE = new NoOpScanListener();
    @Override public final void onScanCompleted(String path, Uri uri) {
    }
}
