/*
 * Reports a debounced tap on a user row to the adapter's StoryCallback. It passes the position
 * fixed at construction and the node found at that position in the adapter's users list at click
 * time.
 */
package app.story;

import android.view.View;

import app.listeners2.DebouncedClickListener;

public class UserClickListener extends DebouncedClickListener {
    public final UserAdapter adapter;
    public final int position;

    public UserClickListener(UserAdapter adapter, long interval, int position) {
        super(interval);
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View v) {

        adapter.listener.onNodeClicked(position, adapter.users.get(position));
    }
}
