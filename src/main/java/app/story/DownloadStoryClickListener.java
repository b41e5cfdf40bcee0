/*
 * Starts a download of one story item when its view is clicked. The media type picks a video or
 * image URL, the item id gives the file name, and both go to Utils.startDownload with the Insta
 * root directory.
 */
package app.story;

import android.view.View;

import app.listeners2.DebouncedClickListener;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.story.ItemModel;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.util.Utils;

public class DownloadStoryClickListener extends DebouncedClickListener {
    public final ReelItemAdapter adapter;
    public final ItemModel model;

    public DownloadStoryClickListener(ReelItemAdapter adapter, long interval, ItemModel model) {
        super(interval);
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onDebouncedClick(View v) {
        String downloadUrl;
        // Media type 2 takes the first video version and a .mp4 name. Any other type takes the
        // first image candidate and a .png name, so id 42 gives story_42.png.
        if (model.getMedia_type() == 2)
            downloadUrl = model.getVideo_versions().get(0).getUrl();
        else
            downloadUrl = model.getImage_versions2().getCandidates().get(0).getUrl();

        String directory = Utils.RootDirectoryInsta;

        String filename = "story_" + model.getId();
        filename += model.getMedia_type() == 2 ? ".mp4" : ".png";

        Utils.startDownload(downloadUrl, directory, adapter.context, filename);
    }
}
