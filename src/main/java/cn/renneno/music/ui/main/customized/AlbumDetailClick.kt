/*
 * Click handler that routes the album detail's jump_url through UrlRouter, using the clicked
 * view's context.
 */
package cn.renneno.music.ui.main.customized

import android.view.View
import cn.renneno.music.network.bean.DetailAlbumBean
import cn.renneno.music.utils.UrlRouter

class AlbumDetailClick(val itemData: DetailAlbumBean.Detail) : Function1<View, Unit> {
    override fun invoke(view: View) {
        UrlRouter.handleUrl(view.context, itemData.jump_url)
    }
}
