/*
 * Runnable that preloads the AdMob interstitial and then the GG interstitial through AdsUtility,
 * passing both loads the application context.
 */
package app.ads;

import android.content.Context;

public final class AdInitTask implements Runnable {

    public final Context context;

    @Override
    public final void run() {
        Context context = this.context;
        // Any exception is printed and swallowed; if the AdMob load throws, the GG load is
        // skipped.
        try{
            AdsUtility.loadAdMobInterstitial(context.getApplicationContext());
            AdsUtility.loadGgInterstitial(context.getApplicationContext());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public AdInitTask(Context context) {
        this.context = context;

    }
}
