package cn.renneno.music.network.utils;

import java.util.Collection;

/**
 * The element type is fixed per instance; addAll accepts a collection of any subtype of T.
 */
public final class ItemBuffer<T> {
    public final void addAll(Collection<? extends T> items) {
        throw null;
    }

    public final int size() {
        throw null;
    }
}
