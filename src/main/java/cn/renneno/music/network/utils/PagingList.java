/*
 * An empty Paging BoundaryCallback subclass that keeps the inherited no-op callbacks as they are.
 */
package cn.renneno.music.network.utils;

public final class PagingList<T> extends androidx.paging.PagedList.BoundaryCallback<T> {
}
