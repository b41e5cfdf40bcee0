/*
 * Lists story items from NodeModel data in a RecyclerView. Each bind reads the first attachment of
 * its node and shows a play or image icon by media type. It attaches VideoClickListener and
 * ImageClickListener with a 2000 ms debounce, loads the preview with Glide, and attaches a
 * DownloadClickListener after the try. The listeners reach back through the public context and
 * host fields.
 */
package app.story;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;

import app.ads.AdGateActivity;

import meldelio.fbstatus.instastatus.videosdownlaoder.R;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.FBStoryModel.NodeModel;

public class StoryAdapter extends RecyclerView.Adapter {
    /**
     * Used for inflation, Glide and the video player start. Image viewing starts through host
     * instead.
     */
    public Context context;
    public AdGateActivity host;
    public ArrayList<NodeModel> storys;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's.
        return new StoryItemViewHolder(LayoutInflater.from(context).inflate(R.layout.items_whatsapp_view, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        StoryItemViewHolder viewHolder = (StoryItemViewHolder) holder;

        final NodeModel model = storys.get(position);
        try {


            // Any failure reading the model is caught below. The row then shows no play or image
            // icon and gets no preview, but the download button is still wired.
            viewHolder.iv_play.setVisibility(View.GONE);
            viewHolder.iv_image.setVisibility(View.GONE);
            boolean  isVideo = model.getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel().get__typename().equalsIgnoreCase("Video");


            // Both icons were hidden above, so only the one for this item's type shows.
            if(isVideo){
                viewHolder.iv_play.setVisibility(View.VISIBLE);
            }else {
                viewHolder.iv_image.setVisibility(View.VISIBLE);
            }
            // Both listeners are set on every bind, but only the visible icon can take taps.
            viewHolder.iv_play.setOnClickListener(new VideoClickListener(this,2000,model));
            viewHolder.iv_image.setOnClickListener(new ImageClickListener(this,2000,model));
            // thumbnail(0.2f) first shows a copy at 20% of the target size while the full preview
            // loads.
            Glide.with(this.context)
                    .load(model.getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel().getPreviewImage().get("uri").getAsString())
                    .thumbnail(0.2f)
                    .into(viewHolder.pcw);
        } catch (Exception ex) {
            ex.printStackTrace();

        }

        viewHolder.tv_download.setOnClickListener(new DownloadClickListener(this, model));

    }

    public class StoryItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView pcw;
        public ImageView iv_image,iv_play;
        public TextView tv_download;

        public StoryItemViewHolder(View itemView) {
            super(itemView);

            RelativeLayout RLM = itemView.findViewById(R.id.RLM);
            iv_image = itemView.findViewById(R.id.iv_image);
            iv_play = itemView.findViewById(R.id.iv_play);
            pcw = itemView.findViewById(R.id.pcw);
            RelativeLayout rL_main = itemView.findViewById(R.id.rl_main);
            tv_download = itemView.findViewById(R.id.tv_download);
            // The 900 ms zoom-in runs once per created holder, not per bind.
            YoYo.with(Techniques.ZoomInLeft).duration(900).playOn(itemView.findViewById(R.id.rl_main));
        }
    }



    /**
     * storys may be null. getItemCount then reports zero rather than throwing.
     */
    public StoryAdapter(Context context, ArrayList<NodeModel> storys, AdGateActivity host) {
        this.context = context;
        this.storys = storys;
        this.host = host;
    }





    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (storys == null) {
            return 0;
        }
        return storys.size();
    }
}
