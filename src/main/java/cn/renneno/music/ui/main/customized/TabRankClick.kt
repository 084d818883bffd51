/*
 * Click handler that opens the rank item's new_rank jump_url through UrlRouter with the view's
 * context.
 */
package cn.renneno.music.ui.main.customized

import android.view.View
import cn.renneno.music.utils.UrlRouter

class TabRankClick(val item: CustomizedViewModel.TabRankItem) : Function1<View, Unit> {
    override fun invoke(view: View) {
        UrlRouter.handleUrl(view.context, item.data.new_rank?.jump_url)
    }
}
