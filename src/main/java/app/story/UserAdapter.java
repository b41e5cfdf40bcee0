/*
 * Lists story owners from NodeModel data. Each row shows the name from the node's
 * story_bucket_owner and the profile picture from its owner. A row tap, debounced by 2000 ms, goes
 * through UserClickListener to the StoryCallback with the row's position.
 */
package app.story;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import app.callbacks.StoryCallback;

import meldelio.fbstatus.instastatus.videosdownlaoder.R;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.FBStoryModel.NodeModel;

public class UserAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<NodeModel> users;
    public StoryCallback listener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_list,parent,false));
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        UserViewHolder userViewHolder = (UserViewHolder) holder;
        final NodeModel model = users.get(position);
        // Binding has no try, so a missing "name" or a null owner object throws from
        // onBindViewHolder.
        userViewHolder.nameText.setText(model.getNodeDataModel().getStory_bucket_owner().get("name").getAsString());
        Glide.with(this.context)
                .load(((JsonObject) model.getNodeDataModel().getOwner().get("profile_picture")).get("uri").getAsString())
                .thumbnail(0.2f).into(userViewHolder.avatar);
        // Only the position is captured. The node is looked up again in users when the row is
        // tapped.
        userViewHolder.container.setOnClickListener(new UserClickListener(this,2000, position));
    }

    /**
     * Static, so it holds no reference to the adapter.
     */
    public static class UserViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public CircleImageView avatar;

        public RelativeLayout container;

        public UserViewHolder(@NonNull View itemView) {
            super(itemView);
            this.container = itemView.findViewById(R.id.RLStoryLayout);
            this.nameText = itemView.findViewById(R.id.real_name);
            TextView userText = itemView.findViewById(R.id.user_name);
            this.avatar = itemView.findViewById(R.id.story_pc);

        }

    }

    public UserAdapter(Context context, ArrayList<NodeModel> users, StoryCallback listener) {
        this.context = context;
        this.users = users;
        this.listener = listener;
    }



    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (users == null) {
            return 0;
        }
        return users.size();
    }
}
