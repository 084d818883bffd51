/*
 * Pairs a value with an int id; the id becomes the item id, widened to long.
 */
package cn.renneno.music.network.utils;

public class KeyedItem<T> implements ListItem {

    private final int id;

    private final T value;

    public KeyedItem(T value, int id) {
        this.value = value;
        this.id = id;
    }

    @Override
    public int getPosition() {
        return 0;
    }

    public final T getValue() {
        return value;
    }

    @Override
    public long getItemId() {
        return id;
    }
}
