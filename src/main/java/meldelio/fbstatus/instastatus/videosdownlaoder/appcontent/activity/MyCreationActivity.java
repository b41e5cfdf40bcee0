/*
 * Shows one summary card for each of three saved-media folders held in Utils, lets the user open a
 * folder's detail screen, and offers a delete-all for each folder. Every resume runs
 * refreshCreations, which re-lists each folder into its file list, sets the card's item count and
 * first-file thumbnail, hides empty cards, and loads a banner ad if any card remains visible. One
 * debounced listener handles the delete icons, the card taps and the back icon. On Android R and
 * later, deletion goes through Utils.deleteFiles with request code 1221, and onActivityResult
 * rescans and refreshes on success. On older versions, a confirmation dialog deletes the files
 * directly.
 */
package meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import app.listeners.DeleteAllCreationsDialogListener;
import app.listeners.SilentScanListener;
import app.listeners.NoOpScanListener;
import app.listeners.MyCreationScanListener;
import app.listeners2.DebouncedClickListener;
import app.ads.AdGateActivity;
import com.bumptech.glide.Glide;

import meldelio.fbstatus.instastatus.videosdownlaoder.R;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.util.Utils;

/**
 * Extends AdGateActivity, which supplies the navigateWithAd and loadBannerAd calls used below.
 */
public class MyCreationActivity extends AdGateActivity
{
    /**
     * Card containers, one per folder. A card is shown only when its folder lists at least one
     * file, and it also acts as the tap target that opens that folder's detail screen.
     */
    public LinearLayout instaLayout;
    public LinearLayout whatsappLayout;
    public LinearLayout facebookLayout;

    /**
     * Thumbnails filled by Glide from the first file of each folder listing.
     */
    public ImageView instaThumb;
    public ImageView whatsappThumb;
    public ImageView facebookThumb;

    /**
     * Labels that show the number of files found in each folder, in the form "(N Items)".
     */
    public TextView instaCount;
    public TextView whatsappCount;
    public TextView facebookCount;

    /**
     * Delete-all icons. Their ids select the folder to clear in onDebouncedClick.
     */
    public ImageView instaDeleteButton;
    public ImageView whatsappDeleteButton;
    public ImageView facebookDeleteButton;

    public ImageView backButton;

    /**
     * Snapshots of each folder's files, rebuilt by refreshCreations whenever it finds a non-empty
     * listing.
     */
    public ArrayList<File> instaFiles = new ArrayList<>();
    public ArrayList<File> facebookFiles = new ArrayList<>();
    public ArrayList<File> whatsappFiles = new ArrayList<>();

    /**
     * Routes the back key through backHandler, which calls the superclass behaviour directly so
     * this override is not re-entered.
     */
    @Override
    public void onBackPressed()
    {
        backHandler.handleBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);

        RelativeLayout rlTab = findViewById(R.id.RLTab);
        LinearLayout rlTopLayout = findViewById(R.id.RLTopLayout);
        TextView tvTitle = findViewById(R.id.TVTitle);

        // Views are only looked up here. Click listeners are attached later in refreshCreations,
        // so taps do nothing until the first onResume has run.
        backButton = findViewById(R.id.img_back);

        instaLayout = findViewById(R.id.cv_insta);
        whatsappLayout = findViewById(R.id.cv_whatsapp);
        facebookLayout = findViewById(R.id.cv_facebook);

        instaThumb = findViewById(R.id.iv_insta);
        whatsappThumb = findViewById(R.id.iv_whatsapp);
        facebookThumb = findViewById(R.id.iv_facebook);

        instaCount = findViewById(R.id.tv_insta_count);
        whatsappCount = findViewById(R.id.tv_wp_count);
        facebookCount = findViewById(R.id.tv_fb_count);

        instaDeleteButton = findViewById(R.id.iv_insta_delete);
        whatsappDeleteButton = findViewById(R.id.iv_wp_delete);
        facebookDeleteButton = findViewById(R.id.iv_fb_delete);

    }
    @Override
    public void onResume()
    {
        super.onResume();
        // Refreshing on every resume means folder changes made on the detail screen or by a system
        // delete request are shown on return.
        refreshCreations();
    }

    /**
     * Every delete icon, card and the back icon share this one listener. The 2000L is passed to
     * the DebouncedClickListener constructor as its intervalMillis.
     */
    public DebouncedClickListener clickListener = new DeleteClickListener(2000L) {
        @Override
        public void onDebouncedClick(View view)
        {
            // The view id decides the action. Ids not listed here fall through with no effect.
            switch (view.getId())
            {
                case R.id.iv_insta_delete:
                    // On Android R and later, deletion is handed to Utils.deleteFiles with request
                    // code 1221. The result comes back in onActivityResult, which refreshes the
                    // screen only when the result is RESULT_OK.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                    {
                        Intent intent = new Intent();
                        // The "cta" extra records which folder the request concerns: "insta", "wp"
                        // or "fb".
                        intent.putExtra("cta","insta");
                        Utils.deleteFiles(Utils.RootDirectoryInstaShow.listFiles(), 1221, MyCreationActivity.this, intent);
                    }else {
                        // Before Android R, the user confirms in a dialog. For this folder, the
                        // yes button is a DeleteAllCreationsDialogListener built from the listener
                        // instance itself.
                        AlertDialog.Builder dialog = new AlertDialog.Builder(MyCreationActivity.this);
                        dialog.setPositiveButton(getResources().getString(R.string.yes), new DeleteAllCreationsDialogListener(
                                this));
                        dialog.setNegativeButton(getResources().getString(R.string.cancel),
                                new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int which)
                                    {
                                        // Cancel only closes the dialog and leaves the files and
                                        // the card as they are.
                                        dialogInterface.cancel();
                                    }
                                });
                        AlertDialog alertDialog = dialog.create();
                        alertDialog.setTitle(getResources().getString(R.string.title_delete));
                        alertDialog.show();
                    }
                    break;

                case R.id.iv_wp_delete:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                    {
                        Intent intent = new Intent();
                        intent.putExtra("cta","wp");
                        Utils.deleteFiles(Utils.RootDirectoryWhatsappShow.listFiles(), 1221, MyCreationActivity.this, intent);
                    }else {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(MyCreationActivity.this);
                        dialog.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener()
                        {
                            @Override
                            public final void onClick(DialogInterface dialogInterface, int which)
                            {
                                File[] files;
                                // A null listing (folder missing or unreadable) or an empty one
                                // skips deletion, but the card is still hidden afterwards.
                                if ((files = Utils.RootDirectoryWhatsappShow.listFiles()) != null && files.length >0) {

                                    for (File file : files)
                                    {
                                        if (file.exists())
                                        {
                                            // Each deleted file triggers a media-scanner request
                                            // for the whole external-storage root, not for the
                                            // single file, so a folder of N files queues N root
                                            // scans.
                                            file.delete();
                                            MediaScannerConnection.scanFile(MyCreationActivity.this, new String[]
                                                            {Environment.getExternalStorageDirectory().toString()}, null,
                                                    SilentScanListener.INSTANCE);
                                        }
                                    }
                                }

                                // The card is hidden without re-listing the folder. The
                                // whatsappFiles list and the count label keep their old values
                                // until the next refresh.
                                whatsappLayout.setVisibility(View.GONE);
                            }
                        });
                        dialog.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which)
                            {
                                dialogInterface.cancel();
                            }
                        });
                        AlertDialog alertDialog = dialog.create();
                        alertDialog.setTitle(getResources().getString(R.string.title_delete));
                        alertDialog.show();
                    }
                    break;

                case R.id.iv_fb_delete:

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                    {
                        Intent intent = new Intent();
                        intent.putExtra("cta","fb");
                        Utils.deleteFiles(Utils.RootDirectoryFacebookShow.listFiles(), 1221, MyCreationActivity.this, intent);
                    }else {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(MyCreationActivity.this);
                        dialog.setPositiveButton(getResources().getString(R.string.yes),
                                new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public final void onClick(DialogInterface dialogInterface, int which)
                                    {
                                        File[] files;
                                        // Same direct-delete path as the WhatsApp case, but scan
                                        // completions go to NoOpScanListener instead of
                                        // SilentScanListener.
                                        if ((files = Utils.RootDirectoryFacebookShow.listFiles()) != null && files.length >0) {

                                            for (File file : files) {
                                                if (file.exists()) {
                                                    file.delete();
                                                    MediaScannerConnection.scanFile(MyCreationActivity.this, new String[]
                                                                    {Environment.getExternalStorageDirectory().toString()}, null,
                                                            NoOpScanListener.INSTANCE);
                                                }
                                            }
                                        }

                                        // Hidden unconditionally, so the card disappears even if
                                        // some delete calls failed.
                                        facebookLayout.setVisibility(View.GONE);
                                    }
                                });
                        dialog.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which)
                            {
                                dialogInterface.cancel();
                            }
                        });
                        AlertDialog alertDialog = dialog.create();
                        alertDialog.setTitle(getResources().getString(R.string.title_delete));
                        alertDialog.show();
                    }
                    break;

                case R.id.cv_insta:
                    // Card taps open CreationDetailActivity through navigateWithAd. The "name"
                    // extra tells the detail screen which folder to show.
                    navigateWithAd(new Intent(MyCreationActivity.this, CreationDetailActivity.class)
                            .putExtra("name", "Insta_Saver"));
                    break;

                case R.id.cv_facebook:
                    navigateWithAd(new Intent(MyCreationActivity.this, CreationDetailActivity.class)
                            .putExtra("name", "Facebook_Saver"));
                    break;

                case R.id.cv_whatsapp:
                    navigateWithAd(new Intent(MyCreationActivity.this, CreationDetailActivity.class)
                            .putExtra("name", "Whatsapp_Saver"));
                    break;

                case R.id.img_back:
                    // Treated like the hardware back key, which ends in BackHandler calling the
                    // superclass onBackPressed.
                    onBackPressed();
                    break;
            }
        }
    };

    /**
     * Serves both as the "more than zero files" threshold and as the index of the first file used
     * for the thumbnail.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Processes the three folders in the same way, one after another. A folder whose listFiles
     * returns null leaves its card visibility and list untouched. After the folders, it decides on
     * the banner ad and re-attaches the click listeners.
     */
    public final void refreshCreations() {
        File[] instaListing;
        if ((instaListing = Utils.RootDirectoryInstaShow.listFiles()) != null) {
            // DEFAULT_VALUE is 0, so this checks that the folder has at least one file.
            if (instaListing.length > DEFAULT_VALUE) {
                // Clearing first stops entries from piling up across repeated resumes. For
                // example, a folder with 3 files leaves instaFiles holding 3 entries on every
                // refresh, not 3, then 6, then 9.
                if (instaFiles.size() > DEFAULT_VALUE) {
                    instaFiles.clear();
                }
                for (File file : instaListing)
                    instaFiles.add(file);

                instaLayout.setVisibility(View.VISIBLE);
                // Builds the label from the list size. For example, 3 files give "(3 Items)".
                instaCount.setText(new StringBuilder("(")
                        .append(instaFiles.size())
                        .append(" Items)")
                        .toString());
                // The thumbnail is the file at index 0 of the raw listing. File.listFiles gives no
                // guaranteed order, so which file is shown is not fixed.
                Glide.with(this).load(instaListing[DEFAULT_VALUE].getAbsolutePath()).into(instaThumb);
            } else {
                // An empty folder hides the card. The count and thumbnail views are left with
                // their previous values.
                instaLayout.setVisibility(View.GONE);
            }
        }
        File[] facebookListing;
        if ((facebookListing = Utils.RootDirectoryFacebookShow.listFiles()) != null) {
            if (facebookListing.length > DEFAULT_VALUE) {
                if (facebookFiles.size() > DEFAULT_VALUE) {
                    facebookFiles.clear();
                }
                for (File file : facebookListing)
                    facebookFiles.add(file);
                facebookCount.setText(
                        new StringBuilder("(")
                                .append(facebookFiles.size())
                                .append(" Items)")
                                .toString());
                facebookLayout.setVisibility(View.VISIBLE);
                Glide.with(this).load(facebookListing[DEFAULT_VALUE].getAbsolutePath()).into(facebookThumb);
            } else {
                facebookLayout.setVisibility(View.GONE);
            }
        }
        File[] whatsappListing;
        if ((whatsappListing = Utils.RootDirectoryWhatsappShow.listFiles()) != null) {
            if (whatsappListing.length > DEFAULT_VALUE) {
                if (whatsappFiles.size() > DEFAULT_VALUE) {
                    whatsappFiles.clear();
                }
                for (File file : whatsappListing)
                    whatsappFiles.add(file);

                whatsappCount.setText(new StringBuilder("(")
                        .append(whatsappFiles.size())
                        .append(" Items)")
                        .toString());
                whatsappLayout.setVisibility(View.VISIBLE);
                Glide.with(this).load(whatsappListing[DEFAULT_VALUE].getAbsolutePath()).into(whatsappThumb);
            } else {
                whatsappLayout.setVisibility(View.GONE);
            }
        }

        // The banner is requested only when at least one card is visible after the three checks,
        // so a screen with nothing to show loads no ad.
        if (facebookLayout.getVisibility() == View.VISIBLE || whatsappLayout.getVisibility() == View.VISIBLE
                || instaLayout.getVisibility() == View.VISIBLE)
        {
            loadBannerAd();
        }
        // Setting the listeners here, instead of in onCreate, means they are re-attached on each
        // refresh. Re-setting the same listener object simply replaces it.
        instaDeleteButton.setOnClickListener(clickListener);
        whatsappDeleteButton.setOnClickListener(clickListener);
        facebookDeleteButton.setOnClickListener(clickListener);

        instaLayout.setOnClickListener(clickListener);
        facebookLayout.setOnClickListener(clickListener);
        whatsappLayout.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 1221 is the request code handed to Utils.deleteFiles
        if (requestCode == 1221) {

            // Only a confirmed delete triggers the rescan and refresh; a cancelled request leaves
            // the screen untouched.
            if (resultCode == RESULT_OK) {
                // Asks the media scanner to re-scan the external-storage root after a confirmed
                // system delete. Completion is reported to MyCreationScanListener.
                MediaScannerConnection.scanFile(this, new String[]
                        {Environment.getExternalStorageDirectory().toString()}, null,
                        MyCreationScanListener.INSTANCE);
                // Re-lists the folders so cards whose files were removed are hidden and the counts
                // are updated.
                refreshCreations();
            }
        }
    }

    /**
     * Ends the screen the way the back key does.
     */
    public class BackHandler {
        /**
         * Calls the activity's superclass onBackPressed directly. Calling this.onBackPressed
         * instead would route back into handleBack and never finish.
         */
        public void handleBack() {
            MyCreationActivity.super.onBackPressed();
        }
    }

    /**
     * Created once with the activity and used by onBackPressed for every back press.
     */
    public final BackHandler backHandler = new BackHandler();

    /**
     * The screen's debounced click listener; the delete-all dialog reaches the activity through it.
     */
    public abstract class DeleteClickListener extends DebouncedClickListener {
        /**
         * Holds the enclosing activity so code that receives only the listener, such as the
         * delete-all dialog handler, can reach the screen.
         */
        public final MyCreationActivity activity = MyCreationActivity.this;

        public DeleteClickListener(long intervalMillis) {
            super(intervalMillis);
        }
    }
}
