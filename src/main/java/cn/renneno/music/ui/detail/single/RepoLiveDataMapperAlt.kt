/*
 * Maps a PagedData input to its data field cast to LiveData. An input of any other type throws
 * ClassCastException.
 */
package cn.renneno.music.ui.detail.single

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import cn.renneno.music.repository.PagedData

internal open class RepoLiveDataMapperAlt<I, O> : Function<I, LiveData<Any?>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(input: I?): LiveData<Any?> {
        return (input as PagedData<Any?>).data as LiveData<Any?>
    }
}
