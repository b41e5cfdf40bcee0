/*
 * Receives the JSON reply of a stories request for FacebookActivity and reads
 * data.bucket.unified_stories. Gson turns that object into an EdgesModel, and its edges are shown
 * through a new StoryAdapter on the activity's RecyclerView. The activity's progressBar,
 * storyAdapter and recyclerView fields are read and replaced directly.
 */
package app.listeners;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import app.story.StoryAdapter;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.FacebookActivity;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.FBStoryModel.EdgesModel;

public class FacebookStoriesCallback implements com.androidnetworking.interfaces.JSONObjectRequestListener {

    public final FacebookActivity activity;

    public FacebookStoriesCallback(FacebookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        // The whole response goes to standard output before any parsing.
        System.out.println("JsonResp- " + response);
        // The error path below hides the bar the same way.
        activity.progressBar.setVisibility(View.GONE);
        if (response != null) {
            try {
                // A missing key along this path throws JSONException; the catch only prints the
                // trace, so the earlier adapter and list stay on screen.
                JSONObject jsonObject = response.getJSONObject("data").getJSONObject("bucket").getJSONObject("unified_stories");
                EdgesModel edgesModel = new com.google.gson.Gson().fromJson(String.valueOf(jsonObject), new com.google.gson.reflect.TypeToken<EdgesModel>() {
                }.getType());
                // An owner with no current stories has no edges: the list then shows empty.
                if (!edgesModel.getEdgeModel().isEmpty()) {
                    edgesModel.getEdgeModel().get(0).getNodeDataModel().getAttachmentsList();
                }
                // Each reply builds a fresh adapter that replaces the earlier one, so the list
                // never mixes two responses.
                activity.storyAdapter = new StoryAdapter(activity.context, edgesModel.getEdgeModel(), activity.context);
                activity.recyclerView.setAdapter(activity.storyAdapter);
                activity.storyAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(com.androidnetworking.error.ANError error) {
        activity.progressBar.setVisibility(View.GONE);
    }
}
