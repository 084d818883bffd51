/*
 * Declares the search-history operations: insert one entry, observe all entries as LiveData, and
 * delete every entry.
 */
package cn.renneno.music.db.searchhistory;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Room DAO of tb_search_history; SearchHistoryDaoImpl is its implementation.
 */
public interface SearchHistoryDao {
    void insert(SearchHistory history);

    LiveData<List<SearchHistory>> getAll();

    void clear();
}
