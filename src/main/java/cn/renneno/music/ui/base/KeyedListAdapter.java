/*
 * A stateful list adapter whose elements are KeyedItem wrappers around values.
 */
package cn.renneno.music.ui.base;

import cn.renneno.music.network.utils.KeyedItem;

public abstract class KeyedListAdapter<T> extends BaseStatefulListAdapter<KeyedItem<T>> {
}
