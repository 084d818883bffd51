/*
 * Checks the app's request helpers against the shared test server. It covers doRequest's error
 * path for a call made without login, the paged list builder walking pages until a short one and
 * reloading on invalidate, and the first-page cache serving a stored page until a refresh. Tests
 * that change server tables do so under the server's monitor and restore them in finally blocks,
 * because the server outlives every test. await polls without asserting, so each test checks its
 * own outcome afterwards.
 */
package cn.renneno.music.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backend.TestBackend;
import cn.renneno.music.AppTestRunner;
import cn.renneno.music.api.Api;
import cn.renneno.music.network.bean.ScoreBean;
import cn.renneno.music.network.utils.KeyedItem;
import cn.renneno.music.network.utils.PageCache;
import cn.renneno.music.network.utils.SimpleListDataBuilder;
import cn.renneno.music.network.utils.SimpleRequestKt;
import cn.renneno.music.repository.PagedData;
import cn.renneno.music.ui.JobSteps;
import cn.renneno.music.ui.produce.ProduceChooseKnowledgeViewModel;
import kotlin.Unit;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class RequestRulesTest {

    /** A call that needs a login, made without one, reaches the error callback with the server's code, not a retry. */
    @Test
    public void aBusinessErrorReportsTheServersCodeAndMessage() throws Exception {
        AtomicReference<Object[]> error = new AtomicReference<>();
        SimpleRequestKt.doRequest(Api.Endpoints.getApiService().getUnreadMessage(),
                data -> { throw new AssertionError("no login, no data"); },
                (isReconnect, code, msg) -> { error.set(new Object[]{isReconnect, code, msg}); return Unit.INSTANCE; });
        // Polls up to 100 rounds of 50 ms, idling the main looper so the callback posted there can
        // run.
        for (int i = 0; i < 100 && error.get() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(error.get());
        // The server's message is the assertion text, so a failure shows what the server said.
        assertEquals(String.valueOf(error.get()[2]), false, error.get()[0]);
        assertEquals(2, error.get()[1]);
        assertNotNull(error.get()[2]);
    }

    /** Pages follow while a page comes back full; a short page ends the list; a refresh reloads page 1 from the server. */
    @Test
    public void aListPagesUntilAShortPageAndARefreshReloadsTheFirst() throws Exception {
        // The server's scores, in its order; a page size that leaves the last page short.
        List<Long> all = new ArrayList<>();
        // The expected ids come straight from the server's rows, matched by pattern, so the
        // expected order is the server's own.
        for (Object score : JobSteps.rows("scores")) {
            java.util.regex.Matcher id = java.util.regex.Pattern.compile("\"id\":(\\d+)").matcher(score.toString());
            if (id.find()) all.add(Long.parseLong(id.group(1)));
        }
        // Takes the first of 3, 4 or 5 that does not divide the row count, so the last page is
        // short. For example, 12 rows give a size of 5, with pages of 5, 5 and 2.
        int size = all.size() % 3 != 0 ? 3 : all.size() % 4 != 0 ? 4 : 5;
        // startPosition sizes the first load to one page, so page 2 starts where page 1 ended.
        LiveData<PagedData<KeyedItem<ScoreBean>>> built = new SimpleListDataBuilder<ScoreBean, Integer>(
                (page, pageSize, icon) -> Api.Endpoints.getApiService().getIndexDetailListByIcon(0, page, pageSize),
                ScoreBean::getLearningId).pageSize(size).startPosition(size).build();
        AtomicReference<PagedData<KeyedItem<ScoreBean>>> data = new AtomicReference<>();
        AtomicReference<PagedList<KeyedItem<ScoreBean>>> list = new AtomicReference<>();
        // Each new PagedData's list is observed as it arrives, so list always holds the newest
        // PagedList, including after invalidate.
        built.observeForever(d -> {
            data.set(d);
            d.getData().observeForever(list::set);
        });
        await(() -> list.get() != null && list.get().size() == size);
        // Scrolling to the end asks for more, page after page; the short last page ends the list.
        await(() -> {
            list.get().loadAround(list.get().size() - 1);
            return list.get().size() == all.size();
        });
        // Keeps scrolling past the end for ten more rounds to show that no page is added after the
        // short one.
        for (int i = 0; i < 10; i++) {
            list.get().loadAround(list.get().size() - 1);
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(all, ids(list.get()));
        // The page count is the row count divided by the size, rounded up: 12 rows at 5 per page
        // end on page 3.
        assertEquals((all.size() + size - 1) / size, data.get().getDataState().getValue().getPage());

        PagedList<KeyedItem<ScoreBean>> before = list.get();
        List scores;
        synchronized (TestBackend.get()) {
            scores = TestBackend.get().store.table("scores");
            // Moving the first score to the end means a refreshed page 1 must start at the old
            // second id; the finally block moves it back.
            scores.add(scores.remove(0));
        }
        try {
            data.get().invalidate();
            // A different PagedList instance shows that the refresh delivered a new list.
            await(() -> list.get() != before && list.get().size() > 0);
            assertEquals(all.subList(1, size + 1), ids(list.get()));
        } finally {
            synchronized (TestBackend.get()) {
                scores.add(0, scores.remove(scores.size() - 1));
            }
        }
    }

    /** A cached first page is shown without asking the server; a refresh asks again and shows the server's list. */
    @Test
    public void aCachedFirstPageIsServedUntilARefresh() throws Exception {
        // Room refuses the main thread; the cache is emptied from another.
        Thread clear = new Thread(() -> PageCache.PageCacheHolder.get().clear());
        clear.start();
        clear.join();
        // The cache was just emptied, so this first fetch comes from the server and stores page 1.
        List<Object> fetched = firstPage(new ProduceChooseKnowledgeViewModel(RuntimeEnvironment.getApplication()).getKnowledgeList(), null);

        List knowledges;
        Object removed;
        synchronized (TestBackend.get()) {
            knowledges = TestBackend.get().store.table("knowledges");
            // Removing the first knowledge changes the server's first page, so an equal result
            // below can only have come from the cache.
            removed = knowledges.remove(0);
        }
        try {
            AtomicReference<PagedData<Object>> data = new AtomicReference<>();
            List<Object> cached = firstPage(new ProduceChooseKnowledgeViewModel(RuntimeEnvironment.getApplication()).getKnowledgeList(), data);
            assertEquals(fetched, cached);
            LiveData<PagedList<Object>> pages = data.get().getData();
            // shown is kept so the refreshed list can be told apart from the cached one.
            PagedList<Object> shown = pages.getValue();
            data.get().invalidate();
            await(() -> pages.getValue() != shown && !pages.getValue().isEmpty());
            assertNotEquals(fetched, new ArrayList<>(pages.getValue()));
        } finally {
            synchronized (TestBackend.get()) {
                knowledges.add(0, removed);
            }
        }
    }

    private static List<Object> firstPage(LiveData<PagedData<Object>> built, AtomicReference<PagedData<Object>> data) throws Exception {
        AtomicReference<PagedList<Object>> list = new AtomicReference<>();
        built.observeForever(d -> {
            if (data != null) data.set(d);
            d.getData().observeForever(list::set);
        });
        await(() -> list.get() != null && !list.get().isEmpty());
        return new ArrayList<>(list.get());
    }

    private static List<Long> ids(List<KeyedItem<ScoreBean>> items) {
        List<Long> ids = new ArrayList<>();
        for (KeyedItem<ScoreBean> item : items) ids.add(item.getItemId());
        return ids;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }
}
