/*
 * Runs an initial load of pageSize items, with placeholders requested, on the paged list's data
 * source. Whatever either result callback delivers is appended to the repository's buffer.
 */
package cn.renneno.music.repository

import androidx.paging.PageKeyedDataSource

class EditableRepositoryZeroItemsLoader<T>(private val repository: PagedRepository<T, *>) {
    fun invokeSuspend() {
        (PagedRepository.getPagedList(repository) as PageKeyedDataSource<Int, T>?)?.loadInitial(PageKeyedDataSource.LoadInitialParams(repository.pageSize, true), object : PageKeyedDataSource.LoadInitialCallback<Int, T>() {
            override fun onResult(data: List<T>, position: Int?, total: Int?) {
                PagedRepository.getBuffer(repository).addAll(data)
            }

            override fun onResult(data: List<T>, position: Int, totalCount: Int, previousPageKey: Int?, nextPageKey: Int?) {
                PagedRepository.getBuffer(repository).addAll(data)
            }
        })
    }
}
