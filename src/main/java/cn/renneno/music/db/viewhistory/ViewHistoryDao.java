/*
 * Declares two view-history operations: insert one opened score, and observe all of them as
 * LiveData.
 */
package cn.renneno.music.db.viewhistory;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Room DAO of tb_view_history; ViewHistoryDaoImpl is its implementation.
 */
public interface ViewHistoryDao {
    void insert(ViewHistory history);

    LiveData<List<ViewHistory>> query();
}
