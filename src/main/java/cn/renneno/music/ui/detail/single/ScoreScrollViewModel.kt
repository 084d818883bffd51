/*
 * Two requests share one result path. collect and cancelCollect each post to their own private
 * LiveData, and collectCount merges both, so results are handled only while getCollectCount is
 * observed. A successful result changes isCollected, moves the count by one and shows a toast.
 */
package cn.renneno.music.ui.detail.single

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import cn.renneno.music.R
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.SimpleBean
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.network.utils.doRequest
import cn.renneno.music.repository.Status

/**
 * Sends collect and cancel-collect requests. Both results feed collectCount, which also updates
 * isCollected and shows a toast. collectCount is the net change since the screen opened: +1 for
 * each collect and -1 for each cancel, handed back to the detail as favorChange.
 */
class ScoreScrollViewModel(application: Application) :
    AndroidViewModel(application) {
    private val collectResult = MutableLiveData<ResponseData<SimpleBean>>()

    private val cancelCollectResult = MutableLiveData<ResponseData<SimpleBean>>()

    /**
     * Null until the first successful result, then true after a collect and false after a cancel;
     * callers read it through getCollected.
     */
    private val isCollected = MutableLiveData<Boolean>()

    /**
     * Starts null and is read as 0. For example, collect, collect, cancel publishes 1, 2, 1, and a
     * cancel with no collect before it gives -1.
     */
    private val collectCount = MediatorLiveData<Int>()

    fun getCollectCount(): MediatorLiveData<Int> {
        return collectCount
    }

    fun getCollected(): MutableLiveData<Boolean> {
        return isCollected
    }

    init {
        // MediatorLiveData only observes its sources while collectCount has an active observer.
        // Without one, results are not handled and no toast appears.
        collectCount.addSource(collectResult) {
            onCollectResult(
                this,
                application,
                it
            )
        }
        collectCount.addSource(cancelCollectResult) {
            onCancelCollectResult(
                this,
                application,
                it
            )
        }
    }

    /**
     * The count is built from collectCount's last published value, not from the server's state, so
     * it reflects only this view model's own successful requests.
     */
    private fun onCollectResult(
        viewModel: ScoreScrollViewModel,
        application: Application,
        result: ResponseData<SimpleBean>
    ) {
        // Only LOADED and ERROR act; any other status is ignored.
        when (result.dataState.status) {
            Status.LOADED -> {
                viewModel.isCollected.value = true
                viewModel.collectCount.let {
                    it.value = (it.value ?: 0) + 1
                }
                Toast.makeText(application, R.string.collect_success, Toast.LENGTH_SHORT).show()
            }
            Status.ERROR -> {
                // The toast shows the message carried by the response state.
                Toast.makeText(application, result.dataState.msg, Toast.LENGTH_SHORT).show()
            }
            else -> {

            }
        }
    }

    private fun onCancelCollectResult(
        viewModel: ScoreScrollViewModel,
        application: Application,
        result: ResponseData<SimpleBean>
    ) {
        // Mirrors onCollectResult: success clears isCollected and lowers the count by one, and an
        // error only shows the state's message.
        when (result.dataState.status) {
            Status.LOADED -> {
                viewModel.isCollected.value = false
                viewModel.collectCount.let {
                    it.value = (it.value ?: 0) - 1
                }
                Toast.makeText(application, R.string.cancel_collect_success, Toast.LENGTH_SHORT)
                    .show()
            }
            Status.ERROR -> {
                Toast.makeText(application, result.dataState.msg, Toast.LENGTH_SHORT).show()
            }
            else -> {

            }
        }
    }

    fun collect(scoreId: Int) {
        // The response is passed to collectResult and handled by onCollectResult through
        // collectCount.
        Api.apiService.addCollect(scoreId).doRequest(collectResult)
    }

    /**
     * The response goes to cancelCollectResult and is handled by onCancelCollectResult through
     * collectCount.
     */
    fun cancelCollect(scoreId: Int) {
        Api.apiService.deleteCollect(scoreId).doRequest(
            cancelCollectResult
        )
    }

}
