package cn.renneno.music.repository

import androidx.paging.PageKeyedDataSource

class EditableRepositoryZeroItemsLoader<T>(private val repository: EditableRepository<T, *>) {
    fun invokeSuspend() {
        // Skipped while pagedList is null. Asks for pageSize items with placeholders enabled and
        // passes the result to the buffer.
        repository.pagedList?.loadInitial(PageKeyedDataSource.LoadInitialParams(repository.pageSize, true), object : PageKeyedDataSource.LoadInitialCallback<Int, T>() {
            override fun onResult(data: List<T>, position: Int?, total: Int?) {
                repository.buffer.a(data)
            }
        })
    }
}
