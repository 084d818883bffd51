/*
 * Applies a successful follow: it marks the item as followed and rebinds only that row with a
 * "follow" payload. It then shows a toast and logs a follow event with the author's id, nickname
 * and source screen.
 */
package cn.renneno.music.ui.main.discover

import android.widget.Toast
import cn.renneno.music.network.bean.MainDiscoverBean
import cn.renneno.music.network.bean.SimpleBean
import com.umeng.analytics.MobclickAgent

/**
 * 关注的处理信息
 */
internal class FollowResultHandler(val data: MainDiscoverBean, val adapter: MainDiscoverFragment.MyAdapter, val holder: MainDiscoverFragment.MyAdapter.ItemHolder, val fragment: MainDiscoverFragment):  Function1<SimpleBean, Unit> {
    override fun invoke(t: SimpleBean) {
        data.is_follow = 1
        // The "follow" payload lets the adapter update just the follow state instead of rebinding
        // the whole row.
        adapter.notifyItemChanged(holder.bindingAdapterPosition, "follow")

        fragment.activity?.apply {
            Toast.makeText(this, "关注成功", Toast.LENGTH_SHORT).show()
        }

        // The event is logged only while the fragment has a context.
        fragment.context?.let { MobclickAgent.onEvent(it, "onActionUserFollow", mapOf(
            "id" to data.uid.toString(),
            "name" to data.author_nickname,
            "from" to "发现"
        )) }
    }
}
