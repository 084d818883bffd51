/*
 * A stateful list adapter whose elements are ListItem objects.
 */
package cn.renneno.music.ui.base;

import cn.renneno.music.network.utils.ListItem;

public abstract class StableIdListAdapter extends BaseStatefulListAdapter<ListItem> {
}
