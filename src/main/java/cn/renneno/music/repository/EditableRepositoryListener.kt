/*
 * Callback on a data list that reads the repository buffer's size, but only while the state is
 * LOADED.
 */
package cn.renneno.music.repository

class EditableRepositoryListener<T>(private val repository: PagedRepository<T, *>) : (List<T>) -> Unit {
    override fun invoke(data: List<T>) {
        if (repository.dataState.value?.status == Status.LOADED)
            PagedRepository.getBuffer(repository).size()
    }
}
