/*
 * Reacts to a change in the system clipboard by passing the text of the new primary clip's first
 * item to the main activity's showClipboardNotification.
 */
package app.listeners;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.MainActivity;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.util.ClipboardListener;

public class MainClipboardListener extends ClipboardListener {

    public final MainActivity activity;

    public MainClipboardListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrimaryClipChanged() {
        // If the clip is null or its first item has no text, this chain throws. The catch block
        // prints the error and skips the notification.
        try {
            MainActivity activity = this.activity;
            CharSequence text = activity.clipboardManager.getPrimaryClip().getItemAt(0).getText();
            activity.showClipboardNotification(text.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
