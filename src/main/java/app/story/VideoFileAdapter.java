/*
 * Lists saved files for a video screen, with ads mixed in by NativeAdAdapter. bindItem shows a
 * play icon for names ending in ".mp4", and a debounced tap on it opens VideoPlayerActivity with
 * the file path. It also loads a Glide thumbnail and sends row taps with position and file to the
 * FileCallback. Rows have no share or delete actions.
 */
package app.story;

import android.content.Intent;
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

import java.io.File;
import java.util.ArrayList;

import app.ads.AdGateActivity;
import app.ads.NativeAdAdapter;
import app.callbacks.FileCallback;
import app.listeners2.DebouncedClickListener;

import meldelio.fbstatus.instastatus.videosdownlaoder.R;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.VideoPlayerActivity;

public class VideoFileAdapter extends NativeAdAdapter<File> {

    public AdGateActivity host;
    public AdGateActivity context;
    public ArrayList<File> files;

    public LayoutInflater inflater;
    public FileCallback listener;

    public VideoFileAdapter(AdGateActivity context, ArrayList<File> files, FileCallback listener, AdGateActivity host, int adInterval) {
        super(context, adInterval);

        this.context = context;
        this.files = files;

        this.listener = listener;
        this.host = host;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(parent.getContext());
        }
        // Uses the same items_file_view layout as FileAdapter. This holder binds only the play
        // icon, image and row container.
        return new VideoFileAdapter.FileViewHolder(
            LayoutInflater.from(context).inflate(R.layout.items_file_view,parent,false)
        );
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final int position) {
        VideoFileAdapter.FileViewHolder viewHolder = (VideoFileAdapter.FileViewHolder) holder;
        // position indexes files directly, so it must count data items only.
        final File file = files.get(position);
        try {
            // A name without a dot is not a video.
            if (file.getName().endsWith(".mp4")) {
                viewHolder.iv_play.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_play.setVisibility(View.GONE);
            }
            // Set on every bind, even for non-videos, but a gone icon takes no taps.
            viewHolder.iv_play.setOnClickListener(new DebouncedClickListener(2000) {
                @Override
                public void onDebouncedClick(View v) {


                    Intent intent = new Intent(VideoFileAdapter.this.context, VideoPlayerActivity.class);
                    intent.putExtra(
                            "PathVideo",
                            file.getPath()
                    );
                    // Started through host, not context.
                    VideoFileAdapter.this.host.startActivity(intent);
                }
            });
            Glide.with(this.context).load(file.getPath()).into(viewHolder.pc);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        viewHolder.rl_main.setOnClickListener(new DebouncedClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {

                // Reports the position and file captured when the row was bound.
                VideoFileAdapter.this.listener.onFileClicked(position, file);
            }
        });


    }

    public static class FileViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_play;
        public ImageView pc;
        public RelativeLayout rl_main;

        public FileViewHolder(@NonNull View itemView) {
            super(itemView);
            this.iv_play = itemView.findViewById(R.id.iv_play);
            this.pc = itemView.findViewById(R.id.pc);
            this.rl_main = itemView.findViewById(R.id.rl_main);
            TextView tv_fileName = itemView.findViewById(R.id.tv_fileName);
            RelativeLayout main_ly = itemView.findViewById(R.id.main_ly);
            // The 200 ms zoom-in runs once per created holder, shorter than the 900 ms used in
            // FileAdapter.
            YoYo.with(Techniques.ZoomInLeft).duration(200).playOn(itemView.findViewById(R.id.main_ly));
        }
    }


    @Override
    public int getDataViewType(int position) {
        // Every file row uses view type 0.
        return 0;
    }

    @Override
    public int getDataCount() {
        // Counts files only.
        return this.files.size();
    }

}
