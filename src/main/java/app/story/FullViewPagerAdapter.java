/*
 * Pages through saved files full-screen in a ViewPager. instantiateItem inflates one page per
 * position, loads the file with Glide, and wires debounced play, delete and share buttons. Each
 * button looks up its file by the page's position in files, and destroyItem removes the page view
 * again. Deletion goes through Utils.deleteFiles on API 30 and later. On older versions the file
 * is deleted directly and the FullViewActivity is told.
 */
package app.story;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import app.ads.AdGateActivity;
import app.listeners2.DebouncedClickListener;

import meldelio.fbstatus.instastatus.videosdownlaoder.R;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.FullViewActivity;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.VideoPlayerActivity;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.util.Utils;

public class FullViewPagerAdapter extends PagerAdapter {

    /**
     * Used for inflation, Glide, intent creation and sharing. Activities themselves are started
     * through host.
     */
    public Context context;
    /**
     * Told of a deletion only on the direct-delete path below API 30.
     */
    public FullViewActivity activity;
    public ArrayList<File> files;
    public LayoutInflater inflater;

    public AdGateActivity host;

    public FullViewPagerAdapter(Context context, ArrayList<File> files, FullViewActivity activity, AdGateActivity host) {
        this.context = context;
        this.files = files;
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
        this.host = host;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so a view belongs to a key
        // exactly when they are equal.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = this.inflater.inflate(R.layout.slidingimages_layout, container, false);
        ImageView im_fullViewImage = view.findViewById(R.id.im_fullViewImage);
        ImageView im_vpPlay = view.findViewById(R.id.im_vpPlay);
        ImageView share =  view.findViewById(R.id.im_share);
        ImageView delete = view.findViewById(R.id.im_delete);
        // The image load starts before the page is added, and Glide shows a frame from the file
        // for videos as well.
        Glide.with(this.context).load(this.files.get(position).getPath()).into(im_fullViewImage);
        container.addView(view, 0);
        // The extension is taken from the last dot, so "a.b.mp4" gives ".mp4" and counts as a
        // video. The match is case-sensitive, so ".MP4" does not.
        if (this.files.get(position).getName().substring(this.files.get(position).getName().lastIndexOf(".")).equals(".mp4")) {
            im_vpPlay.setVisibility(View.VISIBLE);
        } else {
            im_vpPlay.setVisibility(View.GONE);
        }
        // The listener is set even when the icon is gone. A gone view takes no taps, so it only
        // fires on .mp4 pages.
        im_vpPlay.setOnClickListener(new DebouncedClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {

                Intent intent = new Intent(FullViewPagerAdapter.this.context, VideoPlayerActivity.class);
                intent.putExtra(
                        "PathVideo",
                        FullViewPagerAdapter.this.files.get(position).getPath()
                );
                // Started through host rather than context.
                FullViewPagerAdapter.this.host.startActivity(intent);
            }
        });


        delete.setOnClickListener(new DebouncedClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {

                // position is the one this page was created for. The file is read from files at
                // click time.
                File file = FullViewPagerAdapter.this.files.get(position);
                // On API 30+ the deletion is handed to Utils.deleteFiles with request code 1221
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Intent intent = new Intent();
                    // The page position rides in the intent under "pos" alongside the delete
                    // request.
                    intent.putExtra("pos", position);
                    Utils.deleteFiles(Collections.singletonList(file), 1221, FullViewPagerAdapter.this.host, intent);
                } else if (file.delete()) {

                    FullViewPagerAdapter.this.activity.onFileDeleted(position);
                }
            }
        });



        share.setOnClickListener(new DebouncedClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {

                // Uses the same last-dot extension test as the play icon to pick a video or an
                // image share.
                if (FullViewPagerAdapter.this.files.get(position).getName().substring((FullViewPagerAdapter.this.files.get(position).getName().lastIndexOf("."))).equals(".mp4")) {
                    Utils.shareVideo(FullViewPagerAdapter.this.context, FullViewPagerAdapter.this.files.get(position).getPath());
                    return;
                }
                Utils.shareImage(FullViewPagerAdapter.this.context, FullViewPagerAdapter.this.files.get(position).getPath());
            }
        });




        return view;
    }

    @Override
    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public int getCount() {
        // An empty files list gives a pager with no pages.
        return this.files.size();
    }

    // POSITION_NONE makes the pager recreate every page when the data changes
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
