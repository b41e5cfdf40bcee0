/*
 * Shows saved media files in a RecyclerView, with ads mixed in, by supplying the item half of
 * NativeAdAdapter. That half creates and binds file rows and reports the data count and the single
 * data view type. Each bound row gets three handlers, each with a 2000 ms debounce. Tapping the
 * row reports the position and file to the FileCallback, the share icon sends the file through a
 * chooser, and the delete icon opens a confirmation dialog. The delete handler casts the host to
 * CreationDetailActivity, so the host must be one.
 */
package app.story;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.ArrayList;

import app.ads.AdGateActivity;
import app.ads.NativeAdAdapter;
import app.callbacks.FileCallback;
import app.listeners.CancelDialogListener;
import app.listeners.DeleteCreationDialogListener;
import app.listeners2.DebouncedClickListener;

import meldelio.fbstatus.instastatus.videosdownlaoder.R;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.CreationDetailActivity;

public class FileAdapter extends NativeAdAdapter<File> {
    /**
     * Read only by the delete handler, which casts it to CreationDetailActivity. Any other
     * ItemHost makes that tap throw ClassCastException.
     */
    public ItemHost host;
    public AdGateActivity context;
    /**
     * The list is stored as given, not copied. getDataCount and bindItem read it live, so the
     * owner's changes show once the adapter is notified.
     */
    public ArrayList<File> files;
    public FileCallback listener;

    public FileAdapter(AdGateActivity context, ArrayList<File> files, FileCallback listener, ItemHost host, int adInterval) {
        super(context, adInterval);
        this.context = context;
        this.files = files;
        this.listener = listener;
        this.host = host;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FileViewHolder(
            LayoutInflater.from(parent.getContext()).inflate(R.layout.items_file_view, parent, false)
        );
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final int position) {
        FileViewHolder viewHolder = (FileViewHolder) holder;
        // position indexes files directly, so it must count data items only.
        final File file = this.files.get(position);
        // An exception while choosing the play icon or starting the Glide load is swallowed. The
        // recycled row then keeps its earlier icon state, but the click handlers below are still
        // set.
        try {
            // The extension match is case-sensitive.
            if (file.getName().endsWith(".mp4")) {
                viewHolder.iv_play.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_play.setVisibility(View.GONE);
            }
            // Glide loads from the file's path on disk, so the thumbnail is the saved file itself.
            Glide.with(this.context).load(file.getPath()).into(viewHolder.pc);
        } catch (Exception ignored) {
        }
        // position and file are captured when the row is bound, and the callback receives those
        // values.
        viewHolder.rl_main.setOnClickListener(new DebouncedClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {

                FileAdapter.this.listener.onFileClicked(position, file);
            }
        });
        viewHolder.imShare.setOnClickListener(new DebouncedClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {
                // Here the test is whether ".mp4" appears anywhere in the absolute path, not only
                // at the end of the name as in the play-icon check.
                if (file.getAbsolutePath().contains(".mp4")) {
                    Uri videoUri;
                    // From API 24 a content URI from FileProvider with this authority is used, and
                    // getUriForFile throws if the file lies outside the provider's configured
                    // paths. Older versions use a plain file URI.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        videoUri = FileProvider.getUriForFile(FileAdapter.this.context, "meldelio.fbstatus.instastatus.videosdownlaoder.provider", file);
                    } else {
                        videoUri = Uri.fromFile(file);
                    }
                    // These raw strings are the values of Intent.ACTION_SEND, EXTRA_SUBJECT and
                    // EXTRA_STREAM.
                    Intent share = new Intent("android.intent.action.SEND");
                    share.setType("video/*");
                    share.putExtra("android.intent.extra.SUBJECT", "Share video");
                    share.putExtra("android.intent.extra.STREAM", videoUri);
                    FileAdapter.this.context.startActivity(Intent.createChooser(share, "Share Video"));
                    // Returning here keeps the image share below from also running for a video.
                    return;
                }
                Uri imageUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(FileAdapter.this.context, "meldelio.fbstatus.instastatus.videosdownlaoder.provider", file);
                } else {
                    imageUri = Uri.fromFile(file);
                }
                Intent imageShare = new Intent("android.intent.action.SEND");
                imageShare.setType("image/*");
                imageShare.putExtra("android.intent.extra.SUBJECT", "Share Image");
                imageShare.putExtra("android.intent.extra.STREAM", imageUri);
                FileAdapter.this.context.startActivity(Intent.createChooser(imageShare, "Share Image"));
            }
        });
        viewHolder.imDelete.setOnClickListener(new DebouncedClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {

                CreationDetailActivity activity = (CreationDetailActivity) FileAdapter.this.host;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // Yes hands the activity and the bound position to DeleteCreationDialogListener.
                // The adapter itself removes nothing from files.
                builder.setPositiveButton(
                        activity.getResources().getString(R.string.yes),
                        new DeleteCreationDialogListener(
                                activity,
                                position
                        )
                );
                builder.setNegativeButton(activity.getResources().getString(R.string.cancel), new CancelDialogListener(
                        activity
                ));
                AlertDialog dialog = builder.create();
                // The title is set on the built dialog, after create, rather than on the builder.
                dialog.setTitle(activity.getResources().getString(R.string.title_delete_photo));
                dialog.show();
            }
        });
    }

    @Override
    public int getDataViewType(int position) {
        // Every file row uses view type 0.
        return 0;
    }

    @Override
    public int getDataCount() {
        // Counts files only, so an empty list yields no data rows.
        return this.files.size();
    }


    public class FileViewHolder extends RecyclerView.ViewHolder {
        public ImageView imDelete;
        public ImageView imShare;
        public ImageView iv_play;
        public RoundedImageView pc;
        public RelativeLayout rl_main;

        public FileViewHolder(@NonNull View itemView) {
            super(itemView);
            this.iv_play = itemView.findViewById(R.id.iv_play);
            this.pc = itemView.findViewById(R.id.pc);
            this.rl_main = itemView.findViewById(R.id.rl_main);
            TextView tv_fileName = itemView.findViewById(R.id.tv_fileName);
            this.imShare = itemView.findViewById(R.id.imShare);
            this.imDelete = itemView.findViewById(R.id.imDelete);
            RelativeLayout main_ly = itemView.findViewById(R.id.main_ly);
            // The 900 ms zoom-in runs in the constructor, so it plays once when a holder is
            // created. Recycled rows do not animate again.
            YoYo.with(Techniques.ZoomInLeft).duration(900).playOn(itemView.findViewById(R.id.main_ly));
        }
    }


    /**
     * A marker interface with no members. It only types the host field.
     */
    public interface ItemHost {
    }
}
