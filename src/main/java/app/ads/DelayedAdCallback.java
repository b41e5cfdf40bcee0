/*
 * Forwards onProceed to the stored network callback, so ConfigCallback can resume the gate after
 * its interstitial preload step.
 */
package app.ads;

public final class DelayedAdCallback implements AdsUtility.AdCallback {

    public final NetworkReceiver.NetworkCallback listener;

    public DelayedAdCallback(NetworkReceiver.NetworkCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onProceed() {
        listener.onConnectionChanged();
    }
}
