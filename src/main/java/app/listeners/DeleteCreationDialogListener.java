/*
 * Confirms the deletion of one saved item in CreationDetailActivity, chosen by its index in
 * activity.files. On Android 11 and later the deletion is passed to Utils.deleteFiles with request
 * code 1221 and an intent carrying the index. Earlier versions delete the file directly, rescan
 * storage and refresh the list in place.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.util.Collections;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.CreationDetailActivity;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.util.Utils;

public class DeleteCreationDialogListener implements DialogInterface.OnClickListener {

    public final CreationDetailActivity activity;
    /**
     * Index into activity.files taken when the dialog was built; it must still point at the same
     * file when the button is pressed.
     */
    public final int position;

    public DeleteCreationDialogListener(CreationDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        File file = activity.files.get(position);
        // If the file is already gone from disk, the list and the adapter stay as they are.
        if (file.exists()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Intent deleteIntent = new Intent();
                // This branch leaves activity.files alone; the index travels in the "pos" extra.
                deleteIntent.putExtra("pos", position);
                Utils.deleteFiles(
                        Collections.singletonList(file),
                        1221,
                        activity,
                        deleteIntent
                );
            } else {
                file.delete();
                MediaScannerConnection.scanFile(
                        activity,
                        new String[]{Environment.getExternalStorageDirectory().toString()},
                        null,
                        MediaScanListener.INSTANCE
                );
                // The entry is removed only after the delete so that list and adapter stay in
                // step; setting the adapter again rebinds the RecyclerView.
                activity.files.remove(position);
                activity.adapter.notifyDataSetChanged();
                activity.recyclerView.setAdapter(activity.adapter);
            }
        }
    }
}
