/*
 * A user's reel feed, holding the story items Gson reads from items.
 */
package meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.story;

import java.util.ArrayList;

public class ReelFeedModel {
    private ArrayList<ItemModel> items;

    public ArrayList<ItemModel> getItems() {
        return items;
    }
}
