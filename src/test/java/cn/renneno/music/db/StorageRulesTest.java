/*
 * Exercises the app's Room database in memory, along with the page cache. setUp swaps the
 * architecture components executor for one that runs everything inline and installs a fresh
 * in-memory database as the app's shared instance. tearDown closes that database and clears both,
 * so each test starts empty and no later code keeps using a closed database. valueOf reads a
 * LiveData by observing it forever and returning the last value delivered.
 */
package cn.renneno.music.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.room.Room;

import cn.renneno.music.api.GsonFactory;
import cn.renneno.music.db.searchhistory.SearchHistory;
import cn.renneno.music.db.upload.CourseGistOperation;
import cn.renneno.music.db.upload.ImageUploadTask;
import cn.renneno.music.db.viewhistory.ViewHistory;
import cn.renneno.music.network.bean.PostBean;
import cn.renneno.music.network.utils.DatabasePageCache;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import cn.renneno.music.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The local storage the jobs rest on: the Room tables (history, outline edits, uploads) and the
 * network page cache.
 */
@RunWith(AppTestRunner.class)
public class StorageRulesTest {
    private AppDatabase db;

    @Before
    public void setUp() {
        // LiveData queries run on the calling thread, so a test reads their value at once.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override public void executeOnDiskIO(Runnable runnable) { runnable.run(); }
            @Override public void postToMainThread(Runnable runnable) { runnable.run(); }
            @Override public boolean isMainThread() { return true; }
        });
        // A fresh in-memory database for each test. Main-thread queries are allowed because the
        // inline executor treats the test thread as the main thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries().build();
        // Set as the shared instance, so code that gets the database through AppDatabase.Companion
        // uses this one.
        AppDatabase.Companion.setDatabaseInstance(db);
    }

    @After
    public void tearDown() {
        db.close();
        AppDatabase.Companion.setDatabaseInstance(null);
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    private static <T> T valueOf(LiveData<T> data) {
        final List<T> seen = new ArrayList<>();
        data.observeForever(seen::add);
        // Depends on the inline executor: observeForever then delivers at once, so the list is not
        // empty when it is read. Without that executor, get(-1) would throw. The observer is never
        // removed.
        return seen.get(seen.size() - 1);
    }

    @Test
    public void historiesKeepOneRowPerKeyNewestFirst() {
        db.getAiPlayerCacheDao().insert(new SearchHistory("piano", 1L, 0));
        db.getAiPlayerCacheDao().insert(new SearchHistory("guitar", 2L, 0));
        // Inserting the same keyword again leaves a single row for it, so two rows remain, and
        // piano, now at time 3, comes first.
        db.getAiPlayerCacheDao().insert(new SearchHistory("piano", 3L, 0));
        List<SearchHistory> keywords = valueOf(db.getAiPlayerCacheDao().getAll());
        assertEquals(2, keywords.size());
        assertEquals("piano", keywords.get(0).getKeyword());
        db.getAiPlayerCacheDao().clear();
        assertTrue(valueOf(db.getAiPlayerCacheDao().getAll()).isEmpty());

        db.getViewHistoryDao().insert(new ViewHistory(5, 10L, "Song", null, "钢琴谱", 1));
        db.getViewHistoryDao().insert(new ViewHistory(6, 20L, "Other", null, null, 1));
        // View history behaves the same way: id 5 is stored once, carrying the later insert's time
        // 30 and image.
        db.getViewHistoryDao().insert(new ViewHistory(5, 30L, "Song", "img", "钢琴谱", 1));
        List<ViewHistory> viewed = valueOf(db.getViewHistoryDao().query());
        assertEquals(2, viewed.size());
        assertEquals(5, viewed.get(0).getId());
        assertEquals("img", viewed.get(0).getImage());
    }

    @Test
    public void outlineEditsAreFoundAndRemovedByCourse() {
        db.getUploadDao().insertOperation(new CourseGistOperation(7, 1, "intro", "/a.mp4", "导学", null));
        db.getUploadDao().insertOperation(new CourseGistOperation(7, 2, "", "", "导学", 42));
        db.getUploadDao().insertOperation(new CourseGistOperation(8, 1, "other", "/a.mp4", "导学", null));

        assertEquals("intro", db.getUploadDao().findOperation(7, "/a.mp4").getName());
        // Lookups match course and path together, so another path gives null, and the same path
        // under course 8 is untouched by the rename.
        assertNull(db.getUploadDao().findOperation(7, "/b.mp4"));
        db.getUploadDao().renameOperation(7, "/a.mp4", "renamed");
        assertEquals("renamed", db.getUploadDao().findOperation(7, "/a.mp4").getName());
        assertEquals("other", db.getUploadDao().findOperation(8, "/a.mp4").getName());

        // Removes only the course-7 operation with id 42, leaving its action-1 row.
        db.getUploadDao().deleteOperationById(7, 42);
        List<CourseGistOperation> left = valueOf(db.getUploadDao().observeByCourse(7));
        assertEquals(1, left.size());
        assertEquals(1, left.get(0).getAction());

        db.getUploadDao().deleteOperationsByCourse(7);
        assertTrue(valueOf(db.getUploadDao().loadByCourseId(7)).isEmpty());
        assertEquals(1, valueOf(db.getUploadDao().loadByCourseId(8)).size());
    }

    @Test
    public void uploadProgressIsSplitBetweenCropAndUpload() {
        db.getUploadVideoDao().insert(new ImageUploadTask(3, "/v.mp4", "", "", 0L, 0L, 0L, 0, 0));
        db.getUploadVideoDao().updateUploadInfo(3, "/v.mp4", "/crop.mp4", 9000L, 100L, 9100L);
        db.getUploadVideoDao().updateStatusByCoursePath(3, "/v.mp4", 99);
        ImageUploadTask task = db.getUploadVideoDao().getByCoursePath(3, "/v.mp4");
        assertEquals("/crop.mp4", task.getCropPath());
        assertEquals(49, task.getProgress());
        // The object key matched here is the crop path recorded above, so this update reaches the
        // same row that is then read by course and path.
        db.getUploadVideoDao().updateStatusByObjectKey("/crop.mp4", 100);
        task = db.getUploadVideoDao().getByCoursePath(3, "/v.mp4");
        assertEquals(100, task.getProgress());
        assertEquals(2, task.getStatus());
    }

    @Test
    public void pageCacheServesOnlyLiveFirstPages() {
        DatabasePageCache cache = new DatabasePageCache();
        final List<Object[]> results = new ArrayList<>();
        PostBean bean = new PostBean(9, "post");

        // Only a first page is served: a saved page 2 still loads as false, and the callback gets
        // a null value.
        cache.savePage(2, "http://h/?page=2", bean, 600, 600);
        assertFalse(cache.<PostBean>load(2, "http://h/?page=2", PostBean.class, (d, skip) -> {
            results.add(new Object[]{d, skip});
            return Unit.INSTANCE;
        }));
        assertNull(results.get(0)[0]);

        cache.savePage(1, "http://h/?a", bean, 600, 600);
        // results gains one entry per load that calls back, so index 1 belongs to this call.
        assertTrue(cache.<PostBean>load(1, "http://h/?a", PostBean.class, (d, skip) -> {
            results.add(new Object[]{d, skip});
            return Unit.INSTANCE;
        }));
        assertEquals(bean, results.get(1)[0]);
        assertEquals(Boolean.TRUE, results.get(1)[1]);

        // Past its expiry a page is not served at all.
        cache.savePage(1, "http://h/?old", bean, -10, null);
        assertFalse(cache.<PostBean>load(1, "http://h/?old", PostBean.class, (d, skip) -> {
            results.add(new Object[]{d, skip});
            return Unit.INSTANCE;
        }));
        assertNull(results.get(2)[0]);

        // After clear, even the still-live page saved for ?a is gone.
        cache.clear();
        assertFalse(cache.<PostBean>load(1, "http://h/?a", PostBean.class, (d, skip) -> Unit.INSTANCE));
    }

    @Test
    public void responseNumbersThatDoNotParseReadAsZero() {
        // A quoted number still parses, so only non-numeric text or null falls back to 0.
        assertEquals(0, GsonFactory.GsonFactoryHolder.createGson().fromJson("{\"id\":\"abc\"}", PostBean.class).getId());
        assertEquals(0, GsonFactory.GsonFactoryHolder.createGson().fromJson("{\"id\":null}", PostBean.class).getId());
        assertEquals(12, GsonFactory.GsonFactoryHolder.createGson().fromJson("{\"id\":\"12\"}", PostBean.class).getId());
    }
}
