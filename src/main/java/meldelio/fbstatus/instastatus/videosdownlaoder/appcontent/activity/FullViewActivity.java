/*
 * Pages through a list of files handed over in the launching intent, with back, share,
 * WhatsApp-share and delete buttons. onCreate must read the file list and start index before
 * calling initViews, because initViews hands both to the pager. The pager adapter gets the same
 * list object that onFileDeleted later shrinks in place. A delete therefore shows up on screen
 * only through the adapter notification that follows the removal. A delete confirmed through
 * request code 1221 also ends in onFileDeleted.
 */
package meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.util.ArrayList;

import app.ads.AdGateActivity;
import app.listeners.FullViewClickListener;
import app.listeners.FullViewDeleteClickListener;
import app.listeners.FullViewPageChangeListener;
import app.listeners.FullViewShareClickListener;
import app.listeners.FullViewWhatsappShareClickListener;
import app.story.FullViewPagerAdapter;

import meldelio.fbstatus.instastatus.videosdownlaoder.R;

/**
 * Pages through the files of the "ImageDataFile" extra, starting at the tapped "Position"; the
 * shown file can be shared, shared to WhatsApp or deleted.
 */
public class FullViewActivity extends AdGateActivity {
    /**
     * Set to this in onCreate, so that code given this field rather than the activity itself
     * reaches the same instance.
     */
    public FullViewActivity activity;
    public ArrayList<File> files;
    /**
     * onActivityResult deletes the file at this index, so it has to name the page on screen. In
     * this file it is only ever set from the "Position" extra, which defaults to 0.
     */
    public int position;
    public ViewPager viewPager;
    public FullViewPagerAdapter adapter;
    public ImageView backButton;
    public ImageView shareButton;
    public ImageView whatsappShareButton;
    public ImageView deleteButton;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_view);
        this.activity = this;
        // The cast is unchecked. If the extra is absent, files stays null, and both the adapter
        // and onFileDeleted receive that null.
        this.files = (ArrayList<File>) getIntent().getSerializableExtra("ImageDataFile");
        this.position = getIntent().getIntExtra("Position", 0);
        initViews();
    }

    public void initViews() {
        viewPager = findViewById(R.id.vp_view);
        backButton = findViewById(R.id.imBack);
        shareButton = findViewById(R.id.imShare);
        whatsappShareButton = findViewById(R.id.imWhatsapp);
        deleteButton = findViewById(R.id.imDelete);

        // The adapter shares this list instead of a copy, which is why removing an entry in
        // onFileDeleted changes what the pager shows.
        adapter = new FullViewPagerAdapter(this, files, this, this);
        viewPager.setAdapter(adapter);
        // Must run after setAdapter so the pager has pages to move to. For example, Position 3 on
        // a five-file list opens the fourth file.
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(new FullViewPageChangeListener(this));

        backButton.setOnClickListener(new FullViewClickListener(this, 2000));
        shareButton.setOnClickListener(new FullViewShareClickListener(this, 2000));
        whatsappShareButton.setOnClickListener(new FullViewWhatsappShareClickListener(this, 2000));
        deleteButton.setOnClickListener(new FullViewDeleteClickListener(this, 2000));
    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Drops the page of a deleted file; the screen closes when no file is left.
     */
    public void onFileDeleted(int pos) {
        // remove(int) removes by index, not by element. A pos outside 0..size-1 throws
        // IndexOutOfBoundsException before the adapter is notified.
        files.remove(pos);
        adapter.notifyDataSetChanged();
        // For example, deleting the only file of a one-entry list leaves it empty, so the screen
        // closes straight after the adapter update.
        if (files.isEmpty()) {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1221 is the request code handed to Utils.deleteFiles; the deleted file is the shown one.
        if (requestCode == 1221 && resultCode == RESULT_OK) {
            onFileDeleted(position);
        }
    }
}
