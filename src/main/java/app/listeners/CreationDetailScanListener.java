/*
 * A scan-completion callback that ignores the scanned path and URI. INSTANCE is a single shared
 * instance, since the class keeps no state.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class CreationDetailScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public static final CreationDetailScanListener INSTANCE = new CreationDetailScanListener();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }

}
