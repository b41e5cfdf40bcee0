/*
 * Callback for a click on a file item, giving its position and the File.
 */
package app.callbacks;

import java.io.File;

public interface FileCallback {
    void onFileClicked(int index, File file);
}
