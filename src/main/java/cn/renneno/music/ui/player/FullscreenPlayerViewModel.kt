/*
 * Maps each new playIds pair through switchMap to a fresh play-URL request and emits its video_url
 * once the request is LOADED. Because url always follows the latest pair, results from older
 * requests are dropped.
 */
package cn.renneno.music.ui.player

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import cn.renneno.music.api.Api
import cn.renneno.music.network.utils.createLiveData
import cn.renneno.music.repository.Status

class FullscreenPlayerViewModel : ViewModel() {
    val playIds = MutableLiveData<Pair<Int, Int>>()
    private fun loadUrl(playIds: Pair<Int, Int>): LiveData<String> {
        val data = createLiveData(Api.apiService.getPlayUrl(playIds.first,playIds.second))
        return Transformations.switchMap(data) {
            liveData {
                // Other states, or a null list or video_url, emit nothing.
                if (it.dataState.status == Status.LOADED) {
                    it.data?.list?.video_url?.let {
                        emit(it)
                    }
                }
            }
        }
    }
    val url: LiveData<String> = Transformations.switchMap(playIds) {
        loadUrl(it)
    }
}
