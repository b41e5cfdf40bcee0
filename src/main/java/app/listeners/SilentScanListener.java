/*
 * Scan-completion callback that ignores the path and URI it receives.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class SilentScanListener implements MediaScannerConnection.OnScanCompletedListener {
    /**
     * One stateless instance serves every scan.
     */
    public static final SilentScanListener INSTANCE = new SilentScanListener();
    @Override public final void onScanCompleted(String path, Uri uri) {
    }
}
