/*
 * An append-only list that only exposes its size; items added cannot be read back out.
 */
package cn.renneno.music.network.utils;

import java.util.ArrayList;
import java.util.Collection;

public final class ItemBuffer<T> {
    private final ArrayList<T> items = new ArrayList<>();

    public final void addAll(Collection<? extends T> items) {
        this.items.addAll(items);
    }

    public final int size() {
        return items.size();
    }
}
