/*
 * When invoked, calls retryPagedData on the detailList of the activity's view model.
 */
package cn.renneno.music.ui.detail.single

import cn.renneno.music.repository.retryPagedData

internal open class RetryPagedDataAction(private val activity: DetailSingleActivity) : (() -> Unit) {
    override fun invoke() {
        activity.detailViewModel.detailList.retryPagedData()
    }
}
