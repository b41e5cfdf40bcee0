/*
 * Dialog button handler that finishes the starting activity, along with the activities below it in
 * its task that share its affinity, and then dismisses the dialog.
 */
package app.listeners2;

import android.content.DialogInterface;

import meldelio.fbstatus.instastatus.videosdownlaoder.developers.StartingActivity;

public class DialogExitListener implements DialogInterface.OnClickListener {

    public final StartingActivity activity;


    public DialogExitListener(StartingActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        activity.finishAffinity();
        dialogInterface.dismiss();
    }
}
