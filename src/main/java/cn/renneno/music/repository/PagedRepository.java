/*
 * A Repository that keeps a page-keyed data source and an ItemBuffer. Both are reachable only
 * through static accessors that take the repository as a raw type and return raw types.
 */
package cn.renneno.music.repository;

import cn.renneno.music.network.utils.ItemBuffer;

public final class PagedRepository<T, P> extends Repository<T, P> {
    private androidx.paging.PageKeyedDataSource<Integer, T> pagedList;

    private ItemBuffer<T> buffer;

    public static final androidx.paging.PageKeyedDataSource getPagedList(PagedRepository repository) {
        return repository.pagedList;
    }

    public static final ItemBuffer getBuffer(PagedRepository repository) {
        return repository.buffer;
    }
}
