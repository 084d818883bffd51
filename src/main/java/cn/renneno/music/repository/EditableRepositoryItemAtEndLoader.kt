/*
 * Requests the page after the current one from the paged list's data source and appends the
 * returned items to the repository's buffer. If the data source is null, the call does nothing.
 */
package cn.renneno.music.repository

import androidx.paging.PageKeyedDataSource

class EditableRepositoryItemAtEndLoader<T>(
    private val repository: PagedRepository<T, *>,
    private val nextPage: Int
) {
    fun invokeSuspend() {
        (PagedRepository.getPagedList(repository) as PageKeyedDataSource<Int, T>?)?.loadAfter(
            PageKeyedDataSource.LoadParams(
                nextPage,
                repository.pageSize
            ),
            object : PageKeyedDataSource.LoadCallback<Int, T>() {
                override fun onResult(data: List<T>, position: Int?) {
                    PagedRepository.getBuffer(repository).addAll(data)
                }
            })
    }
}
