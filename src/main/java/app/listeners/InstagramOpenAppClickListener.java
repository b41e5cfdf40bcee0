/*
 * Shows a confirm dialog before switching to the Instagram app. Each click builds a new Dialog
 * from R.layout.dialog, retitles its text view and wires two buttons. Cancel only closes the
 * dialog; OK calls Utils.OpenApp with the package name com.instagram.android and then closes it.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.listeners2.DebouncedClickListener;
import meldelio.fbstatus.instastatus.videosdownlaoder.R;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.InstagramActivity;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.util.Utils;

public class InstagramOpenAppClickListener extends DebouncedClickListener {

    public final InstagramActivity activity;

    public InstagramOpenAppClickListener(InstagramActivity activity, long interval) {
        super(interval);
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        // final so that both anonymous button listeners can capture and dismiss this same dialog.
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog);
        ((TextView) dialog.findViewById(R.id.tv_quit_learning)).setText("Open Instagram");
        // The title is set before show here; the button views are looked up afterwards, which
        // works once setContentView has run.
        dialog.show();
        ((Button) dialog.findViewById(R.id.btn_cancel)).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                }
        );
        ((Button) dialog.findViewById(R.id.btn_ok)).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        // OpenApp runs before dismiss, so the dialog stays up until the launch
                        // call returns.
                        Utils.OpenApp(activity.context, "com.instagram.android");
                        dialog.dismiss();
                    }
                }
        );
    }
}
