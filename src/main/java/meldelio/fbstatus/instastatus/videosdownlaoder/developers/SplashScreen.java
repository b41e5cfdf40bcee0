package meldelio.fbstatus.instastatus.videosdownlaoder.developers;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.ads.AdGateActivity;
import app.ads.AdsUtility;
import app.ads.SplashActivityListener;
import app.listeners2.DebouncedClickListener;
import app.listeners2.SplashClickListener;

import meldelio.fbstatus.instastatus.videosdownlaoder.R;
import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.SplashSingleInstance;

/**
 * Launcher. Waits for the ad config that NetworkReceiver fetches, then goes on to StartingActivity,
 * showing the splash interstitial first unless the app-open ad was the start's ad.
 */
public class SplashScreen extends AdGateActivity {
    public SplashScreen activity;
    public TextView errorText;
    public View retryButton;
    public SplashClickListener splashClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each start fetches the config anew: NetworkReceiver fetches only while firstLoad is set.
        AdsUtility.firstLoad = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        activity = this;
        errorText = findViewById(R.id.tv_error);
        retryButton = findViewById(R.id.btn_retry);

        // Tapping the splash while no config came tells why.
        splashClickListener = new SplashClickListener(this);
        findViewById(R.id.splash_root).setOnClickListener(splashClickListener);
        retryButton.setOnClickListener(retryClickListener);
    }

    /**
     * Fetches the config again: NetworkReceiver fetches only while firstLoad is set.
     */
    public DebouncedClickListener retryClickListener = new DebouncedClickListener(2000) {
        @Override
        public void onDebouncedClick(View v) {
            errorText.setVisibility(View.GONE);
            retryButton.setVisibility(View.GONE);
            AdsUtility.firstLoad = true;
            connectivityReceiver.onReceive(activity, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    };

    public void showError(String text) {
        errorText.setText(text);
        errorText.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdsUnavailable() {
        splashClickListener.onClick(errorText);
    }

    @Override
    public void onAdsSkipped() {
        startActivity(new Intent(activity, StartingActivity.class));
        // An app-open ad already opened this start; otherwise the splash interstitial finishes the
        // splash when it ends.
        if (AdsUtility.isAdmobFirst()) {
            finish();
        } else {
            SplashSingleInstance.getInstance().showAd(this, new SplashActivityListener(this));
        }
    }
}
