/*
 * Callback for clicks on story items, with one method for a tray and one for a node, each given
 * the item's position.
 */
package app.callbacks;

import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.FBStoryModel.NodeModel;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.story.TrayModel;

public interface StoryCallback {
    void onTrayClicked(int index, TrayModel tray);
    void onNodeClicked(int index, NodeModel node);

}
