/*
 * Wraps a click callback with a list position fixed at construction, so each click passes that
 * position and the clicked view to the callback.
 */
package cn.renneno.music.listener;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {

    final ItemClickCallback callback;
    final int position;

    public PositionClickListener(ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        callback.onItemClick(position, v);
    }

    /**
     * Implemented by whoever owns the list; one implementation can serve every row because the
     * row's position comes in as an argument.
     */
    public interface ItemClickCallback {
      void onItemClick(int position, View v);
    }
}
