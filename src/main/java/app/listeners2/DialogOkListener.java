/*
 * Dialog button handler that dismisses the dialog and then calls StartingActivity.proceed with the
 * stored activity.
 */
package app.listeners2;

import android.content.DialogInterface;

import meldelio.fbstatus.instastatus.videosdownlaoder.developers.StartingActivity;

public class DialogOkListener implements DialogInterface.OnClickListener {

    public final StartingActivity activity;


    public DialogOkListener(StartingActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The dialog is dismissed first, so it is gone before proceed runs.
        dialogInterface.dismiss();
        StartingActivity.proceed(activity);

    }
}
