/*
 * Drives the catalog screens end to end under Robolectric against the backend test server: the
 * shelf tab, score lists, album lists and album detail with its savers. Tests sign in through
 * Steps.signIn, save favourites with direct API calls, and open screens either by building
 * activities or by routing a server link through UrlRouter and starting the activity it resolves
 * to. Progress is polled with waitFor while the main looper idles, and server state is checked by
 * reading the users table row as text. The score-list test adds rows to the backend's scores table
 * and removes them in a finally block, and every test ends with a logout.
 */
package cn.renneno.music.ui.list;

import static cn.renneno.music.ui.JobSteps.row;
import static cn.renneno.music.ui.Steps.signIn;
import static cn.renneno.music.ui.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import backend.TestBackend;
import cn.renneno.music.AppTestRunner;
import cn.renneno.music.R;
import cn.renneno.music.api.Api;
import cn.renneno.music.binding.AlbumDetailBinding;
import cn.renneno.music.binding.AlbumFilterBinding;
import cn.renneno.music.network.utils.SimpleRequestKt;
import cn.renneno.music.ui.auth.AuthAccount;
import cn.renneno.music.ui.auth.AuthLoginActivity;
import cn.renneno.music.ui.detail.album.DetailAlbumActivity;
import cn.renneno.music.ui.detail.album.DetailAlbumV2Activity;
import cn.renneno.music.ui.group.GroupActivity;
import cn.renneno.music.ui.new_.FreshMoreScoreListActivity;
import cn.renneno.music.ui.ukulele.UkuleleListActivity;
import cn.renneno.music.ui.detail.album.DetailAlbumViewModel;
import cn.renneno.music.ui.main.MainActivity;
import cn.renneno.music.ui.main.favor.MainScoreFragment;
import cn.renneno.music.ui.my.favor.MyScoreFragment;
import cn.renneno.music.ui.more.album.MoreAlbumActivity;
import cn.renneno.music.utils.UrlRouter;
import cn.renneno.music.network.bean.DetailAlbumBean;
import cn.renneno.music.network.bean.SimpleBean;
import cn.renneno.music.network.utils.ResponseData;
import cn.renneno.music.repository.Status;
import cn.renneno.music.ui.Steps;
import kotlin.Unit;
import kotlinx.coroutines.Deferred;
import retrofit2.Response;

/** Jobs 17 to 20: the shelf, score lists, album lists, album detail with its savers. */
@RunWith(AppTestRunner.class)
public class CatalogJobsTest {

    @After
    public void logOut() {
        // Logging out after each test makes the next one start as a guest.
        Steps.logOut();
    }

    /** Job 17: the shelf tab asks a guest to log in; a user sees the score and the album they saved. */
    @Test
    public void theShelfShowsSavedScoresAndAlbums() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.navigation);
        // As a guest, choosing the shelf tab starts the login screen instead of showing the shelf.
        nav.setSelectedItemId(R.id.navigation_score_list);
        assertEquals(AuthLoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        signIn("13900000787");
        // One score and one album are saved before the tab is chosen again, so its tab titles
        // should each count 1.
        save(Api.Endpoints.getApiService().addCollect(3));
        save(Api.Endpoints.getApiService().addAlbumCollect(2));
        nav.setSelectedItemId(R.id.navigation_score_list);
        ShadowLooper.idleMainLooper();
        // The shelf is the primary navigation fragment inside the nav host's child fragment
        // manager, not a direct fragment of the activity.
        Fragment shelf = main.getSupportFragmentManager().findFragmentById(R.id.nav_host)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(shelf instanceof MainScoreFragment);
        TabLayout tabs = shelf.requireView().findViewById(R.id.tablayout);
        waitFor(() -> "曲谱·1".equals(String.valueOf(tabs.getTabAt(0).getText()))
                && "专辑·1".equals(String.valueOf(tabs.getTabAt(1).getText())));
        waitFor(() -> Steps.find(shelf.requireView(), "天空之城") != null); // the rows show the names
        tabs.getTabAt(1).select();
        waitFor(() -> Steps.find(shelf.requireView(), "吉他民谣精选") != null);
        Steps.tap(main, "吉他民谣精选"); // the tile opens the album
        Intent album = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailAlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(2, album.getIntExtra("id", 0));
        // Leaving the shelf tab must also remove its child pages, so no MyScoreFragment may remain
        // in the activity's fragments.
        nav.setSelectedItemId(R.id.navigation_account); // the shelf's pages go with the shelf
        ShadowLooper.idleMainLooper();
        assertTrue(main.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof MyScoreFragment));
    }

    /** Job 18: the feed's link opens the score list with the server's title; scrolling loads page 2. */
    @Test
    public void aScoreListFromAFeedLinkPagesOn() throws Exception {
        // The table's rows are handled by reflection: the first row is deep-copied and each copy
        // gets a new id.
        List scores;
        int before;
        // The table is changed while holding the backend object's monitor, the same lock the
        // cleanup in finally takes.
        synchronized (TestBackend.get()) {
            scores = TestBackend.get().store.table("scores");
            Object seed = scores.get(0);
            before = scores.size();
            for (int i = 1; i <= 15; i++) { // 8 seed scores and 15 copies: a full page of 20 and more
                Object copy = seed.getClass().getMethod("deepCopy").invoke(seed);
                // Ids 7101 to 7115 are written as the id property of each copy.
                copy.getClass().getMethod("addProperty", String.class, Number.class).invoke(copy, "id", 7100 + i);
                scores.add(copy);
            }
        }
        try {
            ScoreListActivity list = open("renrevel://score_list?type=hot", ScoreListActivity.class);
            RecyclerView.Adapter<?> adapter = ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter();
            // At least 20 rows means the first page has arrived in full.
            waitFor(() -> adapter.getItemCount() >= 20);
            assertEquals("热门单曲", ((Toolbar) list.findViewById(R.id.toolbar)).getTitle().toString());
            PagedList<?> page = ((PagedListAdapter<?, ?>) adapter).getCurrentList();
            page.loadAround(page.size() - 1); // what scrolling to the last row does
            // With 8 seed scores, 8 + 15 = 23 rows means page 2 has been loaded and appended.
            waitFor(() -> ((PagedListAdapter<?, ?>) adapter).getCurrentList().size() == before + 15);
        } finally {
            synchronized (TestBackend.get()) {
                // Clearing from the old size onward restores the table even when an assertion
                // above fails.
                scores.subList(before, scores.size()).clear();
            }
        }
        // the other lists the feed links: a home icon's group shows its title, the tabbed lists open
        GroupActivity group = open("renrevel://group?type=2&title=吉他", GroupActivity.class);
        // The title shown comes from the link's title query parameter.
        assertEquals("吉他", ((TextView) group.findViewById(R.id.actionbar_title)).getText().toString());
        open("renrevel://ukulele_list", UkuleleListActivity.class);
        FreshMoreScoreListActivity fresh = open("renrevel://fresh_more_score_list", FreshMoreScoreListActivity.class);
        RecyclerView rows = Steps.first(fresh.getWindow().getDecorView(), RecyclerView.class);
        Steps.row(rows, 0); // its rows laid out: one with a preview reads its length between the type and the singer
        assertNotNull(Steps.find(rows, "00:30"));
    }

    /** Job 19: the album list of a link shows the albums; the hot albums open one's detail. */
    @Test
    public void albumListsShowAlbumsAndOpenOne() {
        AlbumListActivity hot = open("renrevel://album_list?type=hot", AlbumListActivity.class);
        RecyclerView albums = hot.findViewById(R.id.recycler_view);
        waitFor(() -> albums.getAdapter().getItemCount() >= 3);
        // The list is given a fixed size so its rows exist as children that can be clicked.
        layOut(albums);
        albums.getChildAt(0).performClick();
        assertEquals(DetailAlbumActivity.class.getName(), shadowOf(hot).getNextStartedActivity().getComponent().getClassName());
        open("renrevel://detail/album_v2/1", DetailAlbumV2Activity.class);
        ShadowLooper.idleMainLooper(); // its collapsing bar is laid out

        MoreAlbumActivity more = open("renrevel://more_album", MoreAlbumActivity.class);
        RecyclerView grid = more.findViewById(R.id.recycler_view);
        waitFor(() -> grid.getAdapter().getItemCount() >= 3);
        layOut(grid);
        // Children are clicked in order until one starts an activity; peek leaves that intent in
        // place for getNextStartedActivity below.
        for (int i = 0; i < grid.getChildCount() && shadowOf(more).peekNextStartedActivity() == null; i++) {
            grid.getChildAt(i).performClick(); // the filter head first, then the first album
        }
        Intent detail = shadowOf(more).getNextStartedActivity();
        assertEquals(DetailAlbumActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getIntExtra("id", 0) > 0);
        assertNotNull(detail.getStringExtra("title"));
        // the head's title opens the filter sheet with its tags; a chip filters the albums by its type
        AlbumFilterBinding head = DataBindingUtil.getBinding(grid.getChildAt(0));
        head.titleText.performClick();
        RecyclerView tags = more.findViewById(R.id.tags);
        waitFor(() -> tags.getAdapter().getItemCount() > 1);
        // The second option's text is read before the click, because after filtering the head's
        // title should show that type.
        String type = head.secondOption.getText().toString();
        head.secondOption.performClick();
        waitFor(() -> {
            layOut(grid);
            // The head view may be rebound or replaced on reload, so its binding is fetched afresh
            // on each poll.
            return type.contentEquals(((AlbumFilterBinding) DataBindingUtil.getBinding(grid.getChildAt(0))).titleText.getText());
        });

        // The album detail is started from the intent the grid click produced.
        DetailAlbumActivity album = Robolectric.buildActivity(DetailAlbumActivity.class, detail).setup().get();
        Steps.tapRow(album.findViewById(R.id.recycler_view), 0); // a score row opens its score
        assertTrue(shadowOf(album).getNextStartedActivity().getDataString().startsWith("renrevel://detail/single/"));
    }

    /** Job 20: a guest is sent to log in; a user saves the album, shows up among its savers, and unsaves it. */
    @Test
    public void anAlbumIsSavedListedAmongItsSaversAndUnsaved() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailAlbumActivity.class).putExtra("id", 3);
        DetailAlbumActivity guest = Robolectric.buildActivity(DetailAlbumActivity.class, intent).setup().get();
        waitFor(() -> detailLoaded(guest));
        // Tapping the album bar's title text saves the album; as a guest it starts the login
        // screen instead.
        binding(guest).albumBar.titleText.performClick();
        assertEquals(AuthLoginActivity.class.getName(),
                shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        signIn("13900000788");
        // A new screen is built after signing in so it loads as the logged-in user.
        DetailAlbumActivity album = Robolectric.buildActivity(DetailAlbumActivity.class, intent).setup().get();
        waitFor(() -> detailLoaded(album));
        binding(album).albumBar.titleText.performClick();
        DetailAlbumViewModel model = new ViewModelProvider(album).get(DetailAlbumViewModel.class);
        // The server row is checked only after the collect request reports LOADED.
        waitFor(() -> loaded(model.getCollectState().getValue()));
        assertTrue(user("13900000788").contains("\"album_collects\":[3]"));

        album.findViewById(R.id.collectors).performClick();
        Intent link = shadowOf(album).getNextStartedActivity();
        // The savers control opens the collector list through a link carrying the album id 3.
        assertEquals("renrevel://list/collector/album/3", link.getDataString());
        CollectorListActivity collectors = Robolectric.buildActivity(CollectorListActivity.class, link).setup().get();
        CollectorViewModel savers = new ViewModelProvider(collectors).get(CollectorViewModel.class);
        // The savers' view model must report 1 in its pages value before the list is searched for
        // the user's nickname.
        waitFor(() -> Integer.valueOf(1).equals(savers.getPages().getValue()));
        String me = AuthAccount.INSTANCE.getUserInfoLiveData().getValue().getNickname();
        waitFor(() -> Steps.find(collectors.getWindow().getDecorView(), me) != null);

        // Tapping the subtitle text unsaves the album.
        binding(album).albumBar.subtitleText.performClick();
        waitFor(() -> loaded(model.getUncollectState().getValue()));
        assertTrue(user("13900000788").contains("\"album_collects\":[]"));
    }

    private static boolean detailLoaded(DetailAlbumActivity screen) {
        return detail(screen) != null;
    }

    private static boolean loaded(ResponseData<?> result) {
        // A null result means the request has not answered yet.
        return result != null && result.getDataState().getStatus() == Status.LOADED;
    }

    private static DetailAlbumBean.Detail detail(DetailAlbumActivity screen) {
        return new ViewModelProvider(screen).get(DetailAlbumViewModel.class).getDetailLiveData().getValue();
    }

    private static AlbumDetailBinding binding(Activity screen) {
        // The data-bound root is the first child of the content view.
        return DataBindingUtil.getBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The server's row of the user with this phone. */
    private static String user(String phone) {
        // The whole row is turned into text so tests can look for JSON fragments such as
        // "album_collects":[3].
        return String.valueOf(row("users", "phone", phone));
    }

    /** Routes a server link as a tapped feed item does and starts the screen the system resolves it to. */
    private static <T extends Activity> T open(String link, Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        // handleUrl must report that it handled the link, and the started intent is then taken
        // from the application.
        assertTrue(UrlRouter.INSTANCE.handleUrl(app, link, null, null));
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The activity the package manager resolves the intent to must be the expected one, so a
        // link that routes to another screen fails here.
        assertEquals(type.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void layOut(ViewGroup list) {
        // A fixed 1080 by 1920 size lets the list lay out rows even when it has no size of its own
        // yet.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
    }

    /** A favourite saved as the score and album screens save it. */
    private static void save(Deferred<Response<SimpleBean>> call) {
        // A one-element array lets the callback set the flag from inside the lambda.
        boolean[] done = {false};
        SimpleRequestKt.doRequest(call, null, data -> {
            done[0] = true;
            return Unit.INSTANCE;
        });
        // The test goes on only once the success callback has run.
        waitFor(() -> done[0]);
    }
}
