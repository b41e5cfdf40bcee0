/*
 * Shows one row per tray entry with the user's full name and a circular profile picture loaded by
 * Glide. A click on a row's layout goes through TrayClickListener. That listener passes the row
 * position and its tray entry to the StoryCallback held in listener.
 */
package app.story;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.callbacks.StoryCallback;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import meldelio.fbstatus.instastatus.videosdownlaoder.R;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.story.TrayModel;

public class TrayAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<TrayModel> items;
    public StoryCallback listener;

    public TrayAdapter(Context context, ArrayList<TrayModel> items, StoryCallback storyCallback) {
        this.context = context;
        this.items = items;
        this.listener = storyCallback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TrayViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TrayViewHolder holder = (TrayViewHolder) viewHolder;
        // Both the name and the picture come from the entry's user object.
        holder.nameText.setText(items.get(position).getUser().getFull_name());

        // thumbnail(0.2f) first shows a copy at a fifth of the size while the full picture loads.
        Glide.with(context).load(items.get(position).getUser().getProfile_pic_url()).thumbnail(0.2f).into(holder.avatar);

        // Only the position is captured here. The listener looks the entry up in items at click
        // time.
        holder.layout.setOnClickListener(new TrayClickListener(this, 2000, position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public class TrayViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout layout;
        public CircleImageView avatar;
        public TextView nameText;

        public TrayViewHolder(View convertView) {
            super(convertView);
            layout = convertView.findViewById(R.id.RLStoryLayout);
            nameText = convertView.findViewById(R.id.real_name);
            avatar = convertView.findViewById(R.id.story_pc);
            TextView username = convertView.findViewById(R.id.user_name);
        }
    }
}
