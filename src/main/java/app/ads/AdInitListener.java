/*
 * Supplies one shared listener for the Mobile Ads initialization callback, and the completion
 * method ignores the status it is given.
 */
package app.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitListener implements OnInitializationCompleteListener {
    public static final AdInitListener INSTANCE = new AdInitListener();

    /**
     * The status is not inspected, so neither the adapter results nor a failed start are acted on.
     */
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
