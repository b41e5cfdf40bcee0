/*
 * Click handler for the splash screen that shows an error message chosen by the current network
 * state.
 */
package app.listeners2;

import android.view.View;
import android.widget.Toast;

import app.ads.AdsUtility;

import meldelio.fbstatus.instastatus.videosdownlaoder.developers.SplashScreen;

public final class SplashClickListener implements View.OnClickListener {
    public final SplashScreen activity;

    @Override
    public final void onClick(View v){
        String text;
        SplashScreen activity = this.activity;
        // With a network connection the fault is put down to the server. Without one, a toast is
        // also shown and the message asks the user to check their connection.
        if (AdsUtility.isNetworkConnected(activity)){
            text = "Cannot connect to Server!";
        } else {
            Toast.makeText(activity, "Cannot connect to Internet!", Toast.LENGTH_SHORT).show();
            text = "Please check your internet connection!";
        }
        activity.showError(text);
    }

    public SplashClickListener(SplashScreen activity) {
        this.activity = activity;
    }

}
