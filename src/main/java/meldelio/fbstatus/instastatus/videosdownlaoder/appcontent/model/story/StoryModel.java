package meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.story;

import java.util.ArrayList;

/**
 * Instagram's stories tray (feed/reels_tray): one TrayModel per user with stories.
 */
public class StoryModel {
    private ArrayList<TrayModel> tray;

    public ArrayList<TrayModel> getTray() {
        return tray;
    }
}
