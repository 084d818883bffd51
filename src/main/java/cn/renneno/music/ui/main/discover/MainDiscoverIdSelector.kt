/*
 * Key function for the paged list builder: each item's Int key is its id.
 */
package cn.renneno.music.ui.main.discover

import cn.renneno.music.network.bean.MainDiscoverBean

internal object MainDiscoverIdSelector : Function1<MainDiscoverBean, Int> {
    /**
     * The id keys each item.
     */
    override fun invoke(p1: MainDiscoverBean): Int {
        return p1.id
    }
}
