/*
 * Checks that DebouncedClickListener passes a click to onDebouncedClick only when more than its
 * interval has passed since the last click it passed on.
 */
package app.listeners2;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DebouncedClickListenerTest {
    @Test
    public void dropsClicksInsideTheIntervalAndTakesOneAfterIt() {
        // Fixes the clock so the clicks fall at 10000, 10000, 12000 and 12001 ms. The first is
        // taken; the second and third come 0 and 2000 ms after it and are dropped; the fourth,
        // 2001 ms after, is taken. The gap must therefore exceed 2000 ms, not merely equal it.
        SystemClock.setCurrentTimeMillis(10_000);
        int[] clicks = {0};
        DebouncedClickListener listener = new DebouncedClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {
                clicks[0]++;
            }
        };
        View view = new View(RuntimeEnvironment.getApplication());
        listener.onClick(view);
        listener.onClick(view);
        assertEquals(1, clicks[0]);
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(2000));
        listener.onClick(view);
        assertEquals(1, clicks[0]);
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(1));
        listener.onClick(view);
        assertEquals(2, clicks[0]);
    }
}
