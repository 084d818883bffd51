/*
 * Builds a stable item id from a subclass's position plus an optional offset.
 */
package cn.renneno.music.network.utils;

public abstract class StableIdItem implements ListItem {
    @Override
    public abstract int getPosition();

    public int getOffset() {
        return 0;
    }

    @Override
    public long getItemId() {
        return ((long) getPosition() << 32) + getOffset();
    }
}
