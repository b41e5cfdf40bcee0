/*
 * Starts a download of one story's media when its download button is clicked. It reads the first
 * attachment of the node given at construction, picks a URL by media type, builds a timestamped
 * file name, and passes both with the adapter's context to Utils.startDownload.
 */
package app.story;

import android.view.View;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.FBStoryModel.MediaDataModel;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.FBStoryModel.NodeModel;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.util.Utils;

public class DownloadClickListener implements View.OnClickListener {
    public final StoryAdapter adapter;
    public final NodeModel model;

    public DownloadClickListener(StoryAdapter adapter, NodeModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public final void onClick(View v) {

        // The type test ignores case, so "video" and "VIDEO" both count as video. Everything is
        // read at click time, not when the listener is built.
        boolean isVideo = model.getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel().get__typename().equalsIgnoreCase("Video");
        MediaDataModel dataModel = model.getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel();
        // Videos download the HD stream, images the preview picture
        String downloadUrl = isVideo ? dataModel.getPlayable_url_quality_hd() : dataModel.getPreviewImage().get("uri").getAsString();
        String root = Utils.RootDirectoryFacebook;
        // The name differs only by the millisecond clock: a video clicked at 1234 ms becomes
        // "fbstory_1234.mp4". Two clicks in the same millisecond give the same name.
        String fileName = "fbstory_" + System.currentTimeMillis() + (isVideo ? ".mp4" : ".png");
        Utils.startDownload(downloadUrl, root, adapter.context, fileName);
    }
}
