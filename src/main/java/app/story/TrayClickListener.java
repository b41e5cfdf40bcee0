/*
 * Passes a tray row click to the adapter's listener. It sends the stored position and the entry
 * found at that position in the adapter's items at click time.
 */
package app.story;

import android.view.View;

import app.listeners2.DebouncedClickListener;

public class TrayClickListener extends DebouncedClickListener {
    public final TrayAdapter adapter;
    public final int position;

    public TrayClickListener(TrayAdapter adapter, long interval, int position) {
        super(interval);
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View v) {
        adapter.listener.onTrayClicked(position, adapter.items.get(position));
    }
}
