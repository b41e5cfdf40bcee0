/*
 * Shared scan-completion callback for the delete-all flow; it ignores the finished path and URI.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class DeleteAllScanListener implements MediaScannerConnection.OnScanCompletedListener {
    /**
     * One stateless instance serves every scan.
     */
    public static final DeleteAllScanListener INSTANCE = new DeleteAllScanListener();
    @Override public final void onScanCompleted(String path, Uri uri) {
    }
}
