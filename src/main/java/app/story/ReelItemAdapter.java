/*
 * Shows story items in a RecyclerView, one card per item with a thumbnail, a video or image
 * overlay and a download button. Binding loads the first image candidate with Glide and attaches
 * three click listeners. Each listener receives this adapter and the bound item, and reads the
 * context and host fields back from the adapter, so those fields must stay set. A null or empty
 * list gives no rows.
 */
package app.story;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.ads.AdGateActivity;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;

import meldelio.fbstatus.instastatus.videosdownlaoder.R;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.story.ItemModel;

public class ReelItemAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<ItemModel> items;
    public AdGateActivity host;

    public ReelItemAdapter(Context context, ArrayList<ItemModel> items, AdGateActivity host) {
        this.context = context;
        this.items = items;
        this.host = host;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The card is inflated with the adapter's context, not the parent's. attachToRoot false
        // leaves adding the view to RecyclerView.
        return new StoryViewHolder(LayoutInflater.from(context).inflate(R.layout.items_whatsapp_view, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StoryViewHolder viewHolder = (StoryViewHolder) holder;
        ItemModel item = items.get(position);
        // Any exception while reading the item or starting the load, such as from an empty
        // candidate list, is printed and skipped. The click listeners below are then still
        // attached.
        try {
            // Both branches load the first image candidate into the thumbnail. The media type only
            // decides which overlay shows; the other is hidden, since a recycled holder may have
            // shown it.
            if (item.getMedia_type() == 2) {
                viewHolder.playIcon.setVisibility(View.VISIBLE);
                viewHolder.image.setVisibility(View.GONE);
                Glide.with(context).load(item.getImage_versions2().getCandidates().get(0).getUrl()).into(viewHolder.thumbnail);
            } else {
                viewHolder.image.setVisibility(View.VISIBLE);
                viewHolder.playIcon.setVisibility(View.GONE);
                Glide.with(context).load(item.getImage_versions2().getCandidates().get(0).getUrl()).into(viewHolder.thumbnail);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // New listeners are set on every bind, replacing the ones from the holder's previous item.
        // Each gets 2000 as its interval and the item bound now.
        viewHolder.playIcon.setOnClickListener(new VideoVersionClickListener(this, 2000, item));
        viewHolder.image.setOnClickListener(new OpenImageClickListener(this, 2000, item));
        viewHolder.downloadButton.setOnClickListener(new DownloadStoryClickListener(this, 2000, item));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return items == null ? 0 : items.size();
    }

    public class StoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView playIcon;
        public TextView downloadButton;
        public ImageView thumbnail;

        public StoryViewHolder(View view) {
            super(view);
            RelativeLayout RLM = view.findViewById(R.id.RLM);
            image = view.findViewById(R.id.iv_image);
            playIcon = view.findViewById(R.id.iv_play);
            thumbnail = view.findViewById(R.id.pcw);
            RelativeLayout rl_main = view.findViewById(R.id.rl_main);
            downloadButton = view.findViewById(R.id.tv_download);
            // The entry animation plays when a holder is created, not on each bind, so recycled
            // cards do not animate again.
            YoYo.with(Techniques.ZoomInLeft).duration(1500).playOn(view.findViewById(R.id.rl_main));
        }
    }
}
