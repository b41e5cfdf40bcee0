/*
 * Lists saved status files by overriding the NativeAdAdapter hooks createItemViewHolder, bindItem,
 * getDataViewType and getDataCount. Each row shows a Glide thumbnail of the file path. For .mp4
 * URIs it also shows a play icon that opens VideoPlayerActivity. The download button copies the
 * file into saveDirectory, strips the first 12 characters from the copy's name, asks the media
 * scanner to index it and shows the resulting path in a toast.
 */
package app.story;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.ads.AdGateActivity;
import app.ads.NativeAdAdapter;
import app.listeners2.DebouncedClickListener;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import meldelio.fbstatus.instastatus.videosdownlaoder.R;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.VideoPlayerActivity;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.model.WhatsappStatusModel;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.util.Utils;

public class StatusAdapter extends NativeAdAdapter<WhatsappStatusModel> {
    public ArrayList<WhatsappStatusModel> statuses;
    public LayoutInflater inflater;
    public AdGateActivity host;
    /**
     * The trailing slash matters, because the scan path and the toast join saveDirectory and the
     * file name by plain concatenation.
     */
    public String saveDirectory = Utils.RootDirectoryWhatsappShow + "/";

    public StatusAdapter(AdGateActivity host, ArrayList<WhatsappStatusModel> statuses, int adInterval) {
        super(host, adInterval);
        this.host = host;
        this.statuses = statuses;
    }

    public class StatusViewHolder extends RecyclerView.ViewHolder {
        public TextView downloadButton;
        public ImageView playIcon;
        public ImageView thumbnail;

        public StatusViewHolder(View itemView) {
            super(itemView);
            RelativeLayout RLM = itemView.findViewById(R.id.RLM);
            ImageView image = itemView.findViewById(R.id.iv_image);
            playIcon = itemView.findViewById(R.id.iv_play);
            thumbnail = itemView.findViewById(R.id.pcw);
            RelativeLayout rl_main = itemView.findViewById(R.id.rl_main);
            downloadButton = itemView.findViewById(R.id.tv_download);
            YoYo.with(Techniques.ZoomInLeft).duration(700).playOn(itemView.findViewById(R.id.rl_main));
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        if (this.inflater == null)
            this.inflater = LayoutInflater.from(viewGroup.getContext());

        return new StatusViewHolder(LayoutInflater.from(host).inflate(R.layout.items_whatsapp_view, viewGroup, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int position) {
        StatusViewHolder holder = (StatusViewHolder) viewHolder;

        WhatsappStatusModel status = statuses.get(position);

        // A URI ending in .mp4 counts as video. The play icon shows for it and is hidden
        // otherwise, which also resets a recycled holder.
        holder.playIcon.setVisibility(status.getUri().toString().endsWith(".mp4") ? View.VISIBLE : View.GONE);
        // Casting host selects Glide's Activity overload, so the load is tied to the host's
        // lifecycle.
        Glide.with((android.app.Activity) host).load(status.getPath()).into(holder.thumbnail);

        // Both listeners capture this bind's status and are replaced on the next bind. 2000 goes
        // to the superclass as the interval.
        holder.playIcon.setOnClickListener(new DebouncedClickListener(2000) {
            public void onDebouncedClick(View v) {
                Intent intent = new Intent(host, VideoPlayerActivity.class);
                intent.putExtra("PathVideo", status.getUri().toString());
                host.startActivity(intent);
            }
        });

        holder.downloadButton.setOnClickListener(new DebouncedClickListener(2000) {
            public void onDebouncedClick(View v) {
                Utils.createFileFolder();
                String fname = status.getPath();
                // This keeps the part after the last slash. For a path with no slash, lastIndexOf
                // gives -1 and the whole path is kept.
                String filename = fname.substring(fname.lastIndexOf("/") + 1);
                try {
                    // A copy failure ends the save: nothing is scanned or renamed, and the toast
                    // tells so.
                    org.apache.commons.io.FileUtils.copyFileToDirectory(new File(fname), new File(saveDirectory));
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(host, host.getResources().getString(R.string.saved_failed), Toast.LENGTH_LONG).show();
                    return;
                }
                // Drops the first 12 characters of the copied name, so a 20-character name keeps
                // its last 8. A name shorter than 12 makes substring throw before the rename, scan
                // or toast.
                String new_file_name = filename.substring(12);
                // The boolean result of renameTo is not checked. The toast shows the new name
                // either way. Renamed first, so that the scan finds the file under its new name.
                new File(saveDirectory, filename).renameTo(new File(saveDirectory, new_file_name));
                // The scan uses the renamed path and a MIME type from the same .mp4 test. Its
                // callbacks do nothing, so the toast below does not wait for the scan.
                MediaScannerConnection.scanFile(host, new String[]{new File(saveDirectory + new_file_name).getAbsolutePath()}, new String[]{status.getUri().toString().endsWith(".mp4") ? "video/*" : "image/*"}, new MediaScannerConnection.MediaScannerConnectionClient() {
                    public void onMediaScannerConnected() {
                    }

                    public void onScanCompleted(String str, Uri uri) {
                    }
                });
                Toast.makeText(host, host.getResources().getString(R.string.saved_to) + saveDirectory + new_file_name, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public int getDataViewType(int position) {
        // Every data row has view type 0, so one holder type serves all statuses.
        return 0;
    }

    @Override
    public int getDataCount() {
        // Only statuses are counted here, and a null list would throw.
        return statuses.size();
    }
}
