/*
 * Dialog button handler that cancels its dialog whichever button was pressed; the activity given
 * to the constructor is not kept.
 */
package app.listeners;

import android.content.DialogInterface;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.CreationDetailActivity;

public class CancelDialogListener implements DialogInterface.OnClickListener {

    public CancelDialogListener(CreationDetailActivity activity) {}

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // cancel, unlike dismiss, also runs any cancel listener set on the dialog.
        dialogInterface.cancel();
    }
}
