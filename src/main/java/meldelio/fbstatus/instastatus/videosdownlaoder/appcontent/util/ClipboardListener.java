package meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.util;

import android.content.ClipboardManager;

/**
 * Base of the primary-clip listeners that screens register with the ClipboardManager.
 */
public abstract class ClipboardListener implements ClipboardManager.OnPrimaryClipChangedListener {
}
