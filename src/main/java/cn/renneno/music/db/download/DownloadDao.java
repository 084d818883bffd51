/*
 * Download records: watch by ext, get, insert, mark finished, delete one or all.
 */
package cn.renneno.music.db.download;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface DownloadDao {
    LiveData<List<CachedFile>> getByExt(String ext);

    CachedFile getById(int file_id);

    void insert(CachedFile file);

    void deleteById(int file_id);

    void markFinished(int file_id);

    void clear();
}
