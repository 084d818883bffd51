/*
 * On click, opens the author page for the adapter's current detail, passing 0 when the detail or
 * its author_uid is null.
 */
package cn.renneno.music.ui.detail.single

import android.view.View

internal open class AuthorClickListener(private val activity: DetailSingleActivity, private val adapter: DetailSingleActivity.MyAdapter) : (View) -> Unit {
    override fun invoke(v: View) {
        val authorId = adapter.detail?.author_uid ?: 0
        activity.openAuthorPage(authorId)
    }
}
