/*
 * An immutable record of one status file: its title, content Uri, file path and file name, all set
 * once in the constructor. Only the Uri and the path have getters.
 */
package meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model;

import android.net.Uri;

/**
 * One WhatsApp status file.
 */
public class WhatsappStatusModel {
    private final String title;
    private final Uri uri;
    private final String path;
    private final String filename;

    public WhatsappStatusModel(String title, Uri uri, String path, String filename) {
        this.title = title;
        this.uri = uri;
        this.path = path;
        this.filename = filename;
    }

    public Uri getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }
}
