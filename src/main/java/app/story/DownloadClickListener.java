package app.story;

import android.view.View;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.FBStoryModel.MediaDataModel;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.FBStoryModel.MediaModel;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.FBStoryModel.NodeModel;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.util.Utils;

/**
 * A plain OnClickListener with no debounce, so every tap starts a new download.
 */
public class DownloadClickListener implements View.OnClickListener {
    public final StoryAdapter holder;
    public final NodeModel model;

    public DownloadClickListener(StoryAdapter holder2, NodeModel aVar) {
        holder = holder2;
        model = aVar;
    }

    @Override
    public final void onClick(View v) {

        StoryAdapter adapter = this.holder;
        NodeModel model2 = this.model;
        // The typename check ignores case. Any type other than "Video" is downloaded as an image.
        boolean isVideo = ((MediaModel) model2.getNodeDataModel().getAttachmentsList().get(0)).getMediaDataModel().get__typename().equalsIgnoreCase("Video");
        MediaDataModel dataModel = ((MediaModel) model2.getNodeDataModel().getAttachmentsList().get(0)).getMediaDataModel();
        // Videos download the HD stream, images the preview picture
        String videoPath = isVideo ? dataModel.getPlayable_url_quality_hd() : dataModel.getPreviewImage().get("uri").getAsString();
        String root = Utils.RootDirectoryFacebook;
        // The name comes from the current milliseconds, e.g. "fbstory_1234567.png". Two downloads
        // in the same millisecond get the same name.
        String imageName = "fbstory_" + System.currentTimeMillis() + (isVideo ? ".mp4" : ".png");
        Utils.startDownload(videoPath, root, adapter.context, imageName);
    }
}
