package app.listeners2;

import android.os.SystemClock;
import android.view.View;

/**
 * Drops clicks that arrive within intervalMillis of the last accepted click.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    public final long intervalMillis;
    public long lastClickTime;

    public abstract void onDebouncedClick(View v);

    /**
     * Debounced on click listener constructor
     * @param intervalMillis min IntervalMillis between consecutive click events
     * to be considered a valid event
     */
    public DebouncedClickListener(long intervalMillis) {
        super();
        this.intervalMillis = intervalMillis;
        this.lastClickTime = 0;
    }

    @Override
    public void onClick(View v) {
        // Uptime is monotonic, so changing the wall clock cannot block or release clicks.
        long thisClickTime  = SystemClock.uptimeMillis(),
                elapsedTime = Math.abs(thisClickTime - this.lastClickTime);
        // Strictly greater: with an interval of 500, a click exactly 500 ms after the last one is
        // dropped.
        if (elapsedTime > intervalMillis) {
            // Only accepted clicks reset the timer, so rapid tapping still fires once per
            // interval.
            this.lastClickTime = thisClickTime;
            this.onDebouncedClick(v);
        }
    }
}
