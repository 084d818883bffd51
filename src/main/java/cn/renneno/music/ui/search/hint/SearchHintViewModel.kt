/*
 * Holds the current hint keyword and the paged hint results built from it. The keyword LiveData is
 * handed to the list builder as its trigger.
 */
package cn.renneno.music.ui.search.hint

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.renneno.music.api.Api
import cn.renneno.music.network.utils.KeyedItem
import cn.renneno.music.network.utils.SimpleListDataBuilder
import cn.renneno.music.repository.PagedData

class SearchHintViewModel : ViewModel() {
    val keyword = MutableLiveData<String>()
    val results: LiveData<PagedData<KeyedItem<String>>>

    init {
        val builder = SimpleListDataBuilder<String, String>(
                { _, _, keyword ->
                    Api.apiService.getSearchHint(keyword!!)
                }
        ) {
            // Keys come from the string's hashCode, so identical hint strings receive identical
            // keys.
            it.hashCode()
        }
        builder.refreshEnabled(false)
        builder.trigger(keyword)
        this.results = builder.build()
    }
}
