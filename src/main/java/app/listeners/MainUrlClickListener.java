/*
 * Reads the URL field on a debounced click, stores the text in the activity's pendingUrl, and
 * chooses a site-specific fetch method on the main activity by testing for substrings. An empty
 * field and text that fails Patterns.WEB_URL each get their own toast instead.
 */
package app.listeners;

import android.util.Patterns;
import android.view.View;

import app.listeners2.DebouncedClickListener;

import meldelio.fbstatus.instastatus.videosdownlaoder.R;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.MainActivity;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.util.Utils;

public class MainUrlClickListener extends DebouncedClickListener {

    public final MainActivity activity;

    public MainUrlClickListener(MainActivity activity, long threshold) {
        super(threshold);
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        MainActivity activity = this.activity;
        activity.pendingUrl = activity.urlInput.getText().toString();
        // An empty field is caught first, so it gets the enter-url toast rather than the
        // invalid-url one.
        if (this.activity.pendingUrl.equals(""))
            Utils.setToast(this.activity.activity, this.activity.getResources().getString(R.string.enter_url));
        else if (Patterns.WEB_URL.matcher(this.activity.pendingUrl).matches()) {
            MainActivity mainActivity = this.activity;
            String url = mainActivity.pendingUrl;
            // pick the fetcher by the site named in the url
            try {
                // The tests run in order and the first match wins. For example, a URL containing
                // both likee and instagram.com goes to fetchLikee.
                if (url.contains("likee")) {
                    mainActivity.fetchLikee();
                } else if (url.contains("instagram.com")) {
                    mainActivity.fetchInstagram();
                } else if (!url.contains("facebook.com") && !url.contains("fb")) {
                    if (url.contains("twitter.com")) {
                        mainActivity.fetchTwitter();
                    } else if (url.contains("sharechat")) {
                        mainActivity.fetchShareChat();
                    } else if (url.contains("roposo")) {
                        mainActivity.fetchRoposo();
                    } else if (!url.contains("snackvideo") && !url.contains("sck.io")) {
                        if (url.contains("josh")) {
                            mainActivity.fetchJosh();
                        } else if (url.contains("chingari")) {
                            mainActivity.fetchChingari();
                        } else if (url.contains("mitron")) {
                            mainActivity.fetchMitron();
                        } else if (url.contains("moj")) {
                            // Moj is tested before mxtakatak, so a URL that names both goes to
                            // fetchMoj.
                            mainActivity.fetchMoj();
                        } else if (url.contains("mxtakatak")) {
                            mainActivity.fetchMxTakaTak();
                        } else {
                            // A valid URL that matches no known site ends here with no fetch and
                            // no toast.
                            if (!url.contains("tiktok")) {
                                return;
                            }

                            mainActivity.fetchTikTok();
                        }
                    } else {
                        mainActivity.fetchSnackVideo();
                    }
                } else {
                    mainActivity.fetchFacebook();
                }
            } catch (Exception e) {
                // An exception from any fetch method is only printed, so the user sees no message.
                e.printStackTrace();
            }
        } else {
            Utils.setToast(this.activity.activity, this.activity.getResources().getString(R.string.enter_valid_url));
        }
    }
}
