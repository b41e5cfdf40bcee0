/*
 * Handles the confirm button of a delete-all dialog for the Instagram downloads folder. It deletes
 * each entry of Utils.RootDirectoryInstaShow, asks the media scanner for a rescan after each one,
 * then hides the activity's Instagram section.
 */
package app.listeners;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;

import java.io.File;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.MyCreationActivity;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.util.Utils;

public final class DeleteAllCreationsDialogListener implements DialogInterface.OnClickListener {

    public final MyCreationActivity.DeleteClickListener clickListener;

    public DeleteAllCreationsDialogListener(MyCreationActivity.DeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // listFiles gives null when the folder is missing or unreadable; that case and an empty
        // folder both leave the layout visible.
        File[] listFiles = Utils.RootDirectoryInstaShow.listFiles();
        if (listFiles != null && listFiles.length > 0) {
            for (File file : listFiles) {
                if (file.exists()) {
                    // The boolean from delete is not checked; the scan and the hide below happen
                    // either way.
                    file.delete();
                    // Scans the external storage root, not the deleted file's path, once per file,
                    // with a callback that does nothing.
                    MediaScannerConnection.scanFile(
                            clickListener.activity,
                            new String[]{Environment.getExternalStorageDirectory().toString()},
                            null,
                            DeleteAllScanListener.INSTANCE
                    );
                }
            }
            clickListener.activity.instaLayout.setVisibility(View.GONE);
        }
    }
}
