package app.listeners;

import android.util.Log;
import android.util.Patterns;
import android.view.View;

import java.net.URL;

import app.listeners2.DebouncedClickListener;
import meldelio.fbstatus.instastatus.videosdownlaoder.R;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.InstagramActivity;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.util.Utils;

public class InstagramUrlSubmitClickListener extends DebouncedClickListener {

    public final InstagramActivity activity;

    public InstagramUrlSubmitClickListener(InstagramActivity activity, long interval) {
        super(interval);
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        String urlText = activity.urlEditText.getText().toString();
        // Empty input gets its own message; equals("") does not trim, so a lone space goes on to
        // the pattern check.
        if (urlText.equals("")) {
            Utils.setToast(
                    activity.context,
                    activity.getResources().getString(R.string.enter_url)
            );
        } else if (!Patterns.WEB_URL.matcher(urlText).matches()) {
            Utils.setToast(
                    activity.context,
                    activity.getResources().getString(R.string.enter_valid_url)
            );
        } else {
            try {
                // The download folder is created before the host is known, so a link that is then
                // refused still creates it.
                Utils.createFileFolder();
                // A pattern match with no scheme makes new URL throw. The catch below then
                // refuses the link.
                String urlHost = new URL(activity.urlEditText.getText().toString()).getHost();
                Log.e("initViews: ", urlHost);
                if (urlHost.equals("www.instagram.com")) {
                    activity.downloadFromUrl(activity.urlEditText.getText().toString());
                } else {
                    Utils.setToast(
                            activity.context,
                            activity.getResources().getString(R.string.enter_valid_url)
                    );
                }
            } catch (Exception e) {
                // This catch also takes exceptions from createFileFolder and downloadFromUrl,
                // which show the same invalid-URL toast.
                Utils.setToast(
                        activity.context,
                        activity.getResources().getString(R.string.enter_valid_url)
                );
                e.printStackTrace();
            }
        }
    }
}
