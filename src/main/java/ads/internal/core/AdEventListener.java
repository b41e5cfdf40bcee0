package ads.internal.core;

import android.os.IInterface;

/**
 * Extends IInterface so implementations can be passed as Binder interfaces.
 */
public interface AdEventListener extends IInterface {

    void onAdLoaded();

    void onAdOpened();

    void onAdClicked();

    void onAdClosed();

    void setImmersiveMode(boolean immersiveMode);
}
