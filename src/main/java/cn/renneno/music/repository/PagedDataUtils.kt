/*
 * Shorthands that invalidate or retry the PagedData that a LiveData currently holds.
 */
package cn.renneno.music.repository

import androidx.lifecycle.LiveData

fun <T> LiveData<PagedData<T>>.invalidatePagedData() {
    value?.invalidate()
}

fun <T> LiveData<PagedData<T>>.retryPagedData() {
    value?.retry()
}
