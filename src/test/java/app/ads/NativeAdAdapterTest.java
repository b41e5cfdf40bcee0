/*
 * Checks that a NativeAdAdapter subclass puts native ad rows between data rows in a RecyclerView
 * on an AdGateActivity screen. The test sets the static AdsUtility config and provider, then
 * builds the screen. It lays out the list tall enough to hold every row, drains the main looper
 * and reads each view holder. A second adapter, never attached to a list, checks the trailing-ad
 * arithmetic. AdsUtility state is static, so it is reset both before and after the test.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import meldelio.fbstatus.instastatus.videosdownlaoder.R;
/**
 * NativeAdAdapter in a list on a gated screen, with native ads from the Google Mobile Ads stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAdAdapterTest {

    public static class ListScreen extends AdGateActivity {
        public RecyclerView list;

        @Override
        public void onCreate(Bundle bundle) {
            // The theme is set before super.onCreate so the activity is created with it.
            setTheme(R.style.AppTheme);
            super.onCreate(bundle);
            list = new RecyclerView(this);
            list.setLayoutManager(new LinearLayoutManager(this));
            setContentView(list);
        }
    }

    /** Rows of text "item N", with an ad after every interval rows. */
    public static class TextAdapter extends NativeAdAdapter {
        public final int count;

        public TextAdapter(AdGateActivity activity, int interval, int count) {
            super(activity, interval);
            this.count = count;
        }

        @Override
        public int getDataCount() {
            return count;
        }

        @Override
        public int getDataViewType(int position) {
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass around a
            // plain TextView.
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void bindItem(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("item " + position);
        }
    }

    @After
    public void resetAdState() {
        // Clears the static ad config and provider so the values this test sets do not reach later
        // tests in the same process.
        AdGateActivityTest.resetAds();
    }

    @Test
    public void putsAnAdAfterEveryIntervalItemsAndBindsTheOthersToTheirData() {
        AdGateActivityTest.resetAds();
        AdsUtility.adConfig.nativeHeightPercentage = 20;
        AdsUtility.adConfig.adMob.nativeAd.add("admob-native-1");
        AdsUtility.adProvider = "Admob";
        ListScreen screen = Robolectric.buildActivity(ListScreen.class).setup().get();
        TextAdapter adapter = new TextAdapter(screen, 3, 7);
        screen.list.setAdapter(adapter);
        // The list is measured and laid out 100000 px tall so all nine rows are bound at once; a
        // row left off screen would make findViewHolderForAdapterPosition return null.
        screen.list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        screen.list.layout(0, 0, 1080, 100000);
        // Runs everything queued on the main looper before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();

        // With interval 3 and 7 items, one ad follows each full group of three: 7 + 7/3 = 7 + 2 =
        // 9 rows, with the ads at positions 3 and 7.
        assertEquals(9, adapter.getItemCount());
        String[] rows = {"item 0", "item 1", "item 2", "ad", "item 3", "item 4", "item 5", "ad", "item 6"};
        for (int position = 0; position < rows.length; position++) {
            RecyclerView.ViewHolder holder = screen.list.findViewHolderForAdapterPosition(position);
            if (rows[position].equals("ad")) {
                ViewGroup container = ((NativeAdAdapter.NativeAdViewHolder) holder).adContainer;
                assertTrue(container.getChildAt(0) instanceof NativeAdView);
                NativeAdView adView = (NativeAdView) container.getChildAt(0);
                assertEquals("Test Ad", ((TextView) adView.getHeadlineView()).getText().toString());
                assertEquals(View.GONE, adView.getIconView().getVisibility());
            } else {
                assertEquals(rows[position], ((TextView) holder.itemView).getText().toString());
            }
        }

        // A trailing ad follows the last item when the count is a multiple of the interval.
        TextAdapter even = new TextAdapter(screen, 3, 6);
        // 6 items with interval 3 give 6 + 2 = 8 rows: items 0–2 at positions 0–2, an ad at 3,
        // items 3–5 at 4–6, and the trailing ad at 7. Position 6 therefore maps back to data index
        // 5.
        assertEquals(8, even.getItemCount());
        assertEquals(NativeAdAdapter.NativeAdViewHolder.TYPE_NATIVE_AD, even.getItemViewType(7));
        assertEquals(5, even.toDataPosition(6));
    }
}
