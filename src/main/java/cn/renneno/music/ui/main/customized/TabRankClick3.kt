/*
 * Click handler that navigates to the rank item's week_rank jump_url using the clicked view's
 * context.
 */
package cn.renneno.music.ui.main.customized

import android.view.View
import cn.renneno.music.utils.UrlRouter

class TabRankClick3(val item: CustomizedViewModel.TabRankItem) : Function1<View, Unit> {
    override fun invoke(view: View) {
        UrlRouter.handleUrl(view.context, item.data.week_rank?.jump_url)
    }

}
