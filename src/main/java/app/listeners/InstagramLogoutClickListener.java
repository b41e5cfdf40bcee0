/*
 * Toggles the Instagram login state from a debounced click. If the stored ISINSTALOGIN flag is
 * false, it opens LoginActivity for a result. If the flag is true, it asks for confirmation in a
 * dialog; on yes it clears the stored session values and switches the activity's views to the
 * logged-out layout. Every read and write goes through SharePrefs, obtained with the activity's
 * activity field.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import app.listeners2.DebouncedClickListener;

import meldelio.fbstatus.instastatus.videosdownlaoder.R;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.InstagramActivity;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.LoginActivity;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.util.SharePrefs;

public class InstagramLogoutClickListener extends DebouncedClickListener {

    public final InstagramActivity activity;

    public InstagramLogoutClickListener(InstagramActivity activity, long threshold) {
        super(threshold);
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        // When not logged in, this starts login with request code 100 and returns, so no dialog is
        // built. The result comes back to the activity under code 100.
        if (!SharePrefs.getInstance(this.activity.activity).getBoolean(SharePrefs.ISINSTALOGIN)) {
            this.activity.startActivityForResult(new Intent(this.activity.activity, LoginActivity.class), 100);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity.activity);
        // The yes button writes false to the login flag and empty strings to the four stored
        // session values: cookies, CSRF, session id and user id.
        builder.setPositiveButton(this.activity.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharePrefs.getInstance(activity.activity).putBoolean(SharePrefs.ISINSTALOGIN, false);
                SharePrefs.getInstance(activity.activity).putString(SharePrefs.COOKIES, "");
                SharePrefs.getInstance(activity.activity).putString(SharePrefs.CSRF, "");
                SharePrefs.getInstance(activity.activity).putString(SharePrefs.SESSIONID, "");
                SharePrefs.getInstance(activity.activity).putString(SharePrefs.USERID, "");
                // The flag was just written as false, so reading it back normally leads to the
                // else branch. That branch unchecks the switch, hides both logged-in views,
                // restores the view-stories label and colour, and shows the logged-out views.
                if (SharePrefs.getInstance(activity.activity).getBoolean(SharePrefs.ISINSTALOGIN)) {
                    activity.loginSwitch.setChecked(true);
                } else {
                    activity.loginSwitch.setChecked(false);
                    activity.loggedInView.setVisibility(View.GONE);
                    activity.loggedInLayout.setVisibility(View.GONE);
                    InstagramActivity activity = InstagramLogoutClickListener.this.activity;
                    activity.viewStoriesText.setTextColor(activity.getResources().getColor(R.color.instacolor));
                    activity.viewStoriesText.setText(activity.activity.getResources().getText(R.string.view_stories));
                    activity.loggedOutView.setVisibility(View.VISIBLE);
                    activity.loggedOutLayout.setVisibility(View.VISIBLE);
                }
                dialog.cancel();
            }
        });
        // Cancel only closes the dialog, leaving the stored login state and the views unchanged.
        builder.setNegativeButton(this.activity.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog dialog = builder.create();
        // The title is set on the dialog returned by create(), which happens before show().
        dialog.setTitle(this.activity.getResources().getString(R.string.do_u_want_to_download_media_from_pvt));
        dialog.show();
    }
}
