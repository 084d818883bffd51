/*
 * Robolectric tests that drive MainActivity and the screens it links to. They cover tab switching,
 * deep links, the home and course feeds, start-up pop-ups, the update offer and the ranking list.
 * Each test builds an activity and waits, through JobSteps.waitFor and idleFor, for content loaded
 * from the test backend. It then taps views and reads the next started Intent from the Robolectric
 * shadow to check where the tap leads. The private helpers find the current page inside the nav
 * host, read row types from the CustomizedAdapter's current list, scroll to a row by type or text,
 * and gather every text under a view. The account is logged out after each test so login state
 * does not carry over.
 */
package cn.renneno.music.ui.main;

import static cn.renneno.music.ui.JobSteps.idleFor;
import static cn.renneno.music.ui.JobSteps.logIn;
import static cn.renneno.music.ui.JobSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.example.updatemodule.manager.CcUpdateManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.EnumSet;

import backend.TestBackend;
import cn.renneno.music.AppTestRunner;
import cn.renneno.music.R;
import cn.renneno.music.ui.JobSteps;
import cn.renneno.music.binding.BaseDualItemBinding;
import cn.renneno.music.binding.ImageTextBinding2;
import cn.renneno.music.binding.ItemImageBinding;
import cn.renneno.music.ui.auth.AuthAccount;
import cn.renneno.music.ui.auth.AuthLoginActivity;
import cn.renneno.music.ui.base.Config;
import cn.renneno.music.ui.course.CourseCustomizedActivity;
import cn.renneno.music.ui.detail.course.DetailCourseActivity;
import cn.renneno.music.ui.detail.singlecourse.DetailSingleCourseActivity;
import cn.renneno.music.ui.list.CourseFilterActivity;
import cn.renneno.music.ui.main.course.MainCourseFragment;
import cn.renneno.music.ui.main.customized.CustomizedAdapter;
import cn.renneno.music.ui.main.customized.CustomizedViewModel;
import cn.renneno.music.ui.main.customized.CustomizedViewModel.TypeId;
import cn.renneno.music.ui.main.home.MainHomeFragment;
import cn.renneno.music.ui.main.rank.HomeRankFragment;
import cn.renneno.music.ui.main.set.MainSetFragment;
import cn.renneno.music.ui.more.course.MoreCourseActivity;
import cn.renneno.music.ui.my.asset.MyAssetActivity;
import cn.renneno.music.ui.rank.RankListActivity;
import cn.renneno.music.ui.setting.SettingAboutActivity;
import cn.renneno.music.ui.tuner.TunerActivity;
import cn.renneno.music.utils.DataStore;
import cn.renneno.music.utils.UrlRouter;
import cn.renneno.music.binding.ViewPagerBinding;

/** The main shell (tabs, deep links), the home feed, its pop-ups, the update check, rankings, courses. */
@RunWith(AppTestRunner.class)
public class MainJobsTest {

    /**
     * Runs after every test, so a login made by one test through logIn is gone before the next one
     * starts.
     */
    @After
    public void logOut() {
        AuthAccount.INSTANCE.logout();
    }

    /** Job 10: the bottom tabs switch the page, the shelf asks a visitor to log in, a main link opens a tab's sub-tab. */
    @Test
    public void mainTabsSwitchAndTheShelfAsksForLogin() throws Exception {
        // Starts as a visitor, so the score-list tab below brings up the login screen instead of a
        // page.
        AuthAccount.INSTANCE.logout();
        // setup() takes the activity through create, start and resume, so its views and the nav
        // host's first page exist before any check.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        BottomNavigationView nav = main.findViewById(R.id.navigation);
        assertTrue(page(main) instanceof MainHomeFragment);

        // Setting the selected item acts like a user tap; idleFor lets the fragment transaction
        // run before the page is read.
        nav.setSelectedItemId(R.id.navigation_score);
        idleFor(100);
        assertTrue(page(main) instanceof HomeRankFragment);
        nav.setSelectedItemId(R.id.navigation_score_list);
        idleFor(100);
        assertEquals(AuthLoginActivity.class.getName(), next(main).getComponent().getClassName());
        // The selection stays on the rankings tab and its page stays in place, so the refused tab
        // never took over.
        assertEquals(R.id.navigation_score, nav.getSelectedItemId());
        assertTrue(page(main) instanceof HomeRankFragment);
        nav.setSelectedItemId(R.id.navigation_account);
        idleFor(100);
        assertTrue(page(main) instanceof MainSetFragment);

        // The router answers the link by starting an Intent, not by switching tabs in place. The
        // Intent is resolved to prove it targets MainActivity, then it is handed back with
        // newIntent, the way the system delivers a link to a running activity.
        assertTrue(UrlRouter.INSTANCE.handleUrl(main, "renrevel://main/course/2", null, null));
        Intent link = next(main);
        assertEquals(MainActivity.class.getName(), main.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        controller.newIntent(link);
        // The link's trailing 2 is expected to land on item 1 of the course page's ViewPager;
        // waitFor repeats the check until the tab switch and the pager both settle.
        waitFor(() -> page(main) instanceof MainCourseFragment
                && ((ViewPager) page(main).requireView().findViewById(R.id.viewpager)).getCurrentItem() == 1);
    }

    /** Job 11: the home feed shows every module the server sends (recently played for a user who viewed a score), a row opens its link, the tuner's title row the tuner (75). */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h2400dp")
    public void homeFeedShowsEveryModuleAndARowOpensItsLink() throws Exception {
        // Logs in and records a view of score 4 under this session on the server, which gives this
        // user a recently played module in the feed.
        logIn("13800000002");
        serverGet("pad/opern/detail&id=4&PHPSESSID=" + AuthAccount.INSTANCE.getSessionId());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home page keeps its feed in its first child fragment; waitForList retries until that
        // fragment and its view exist.
        RecyclerView list = waitForList(() -> page(main).getChildFragmentManager().getFragments().get(0).getView());
        // The feed fills asynchronously, so the test waits until every listed module type is in
        // the adapter's current list, not only some of them.
        waitFor(() -> types(list).containsAll(EnumSet.of(TypeId.TypeSearch, TypeId.TypeGallery, TypeId.TypeIcons,
                TypeId.TypeRecentlyPlay, TypeId.TypeStartingOpern, TypeId.TypeBar2, TypeId.TypeRankList, TypeId.TypeBar,
                TypeId.TypeCol3, TypeId.TypeBanner, TypeId.TypeCol1Score, TypeId.TypeCol1, TypeId.TypeScreen, TypeId.TypeTab,
                TypeId.TypeTabContent, TypeId.TypeTabRank)));
        // The tab content row's ViewPager2 is measured and laid out by hand at 1080 by 400, so its
        // pages are made and bound and its first child gains children.
        ViewPager2 banners = ((ViewPagerBinding) DataBindingUtil.getBinding(row(list, TypeId.TypeTabContent))).pager;
        banners.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        banners.layout(0, 0, 1080, 400); // the tab content's banner pages are made and bound
        assertTrue(((ViewGroup) banners.getChildAt(0)).getChildCount() > 0);
        // Before checking the row, the existing comment's wait gives the tab row time to select
        // its tab.
        idleFor(500); // the tab row, shown, selects its tab: the feed keeps the tab's content
        assertTrue(types(list).contains(TypeId.TypeTabRank));
        // A tab that sends only its weekly ranking shows it under the weekly title.
        RecyclerView.ViewHolder rank = list.getChildViewHolder(row(list, TypeId.TypeTabRank));
        // Reads the feed item behind the ranking row through the adapter position of its view
        // holder, then takes its ranking data object.
        Object ranks = ((CustomizedViewModel.TabRankItem) ((CustomizedAdapter) list.getAdapter())
                .getCurrentList().get(rank.getAdapterPosition())).getData();
        // Reflection clears the data's new_rank field, so the row now has only the weekly ranking
        // to show; notifyItemChanged below rebinds it with that data.
        java.lang.reflect.Field newRank = ranks.getClass().getDeclaredField("new_rank");
        newRank.setAccessible(true);
        newRank.set(ranks, null);
        // The position goes into a local so the lambda can use it; the check waits until the
        // rebound holder exists and its left item carries the weekly title.
        int at = rank.getAdapterPosition();
        list.getAdapter().notifyItemChanged(at);
        waitFor(() -> list.findViewHolderForAdapterPosition(at) != null && texts(((BaseDualItemBinding) DataBindingUtil
                .getBinding(list.findViewHolderForAdapterPosition(at).itemView)).leftItem.getRoot()).contains("周人气榜"));
        // The second bar type is the header of the recently played module.
        View header = row(list, TypeId.TypeBar2);
        assertTrue(texts(header).contains("最近在看"));

        // click searches into the row for the first view with a listener, because the row's root
        // view may have none of its own.
        View score = row(list, TypeId.TypeCol1Score);
        click(score);
        Intent open = next(main);
        assertTrue(open.getDataString().startsWith("renrevel://detail/single/"));
        // scrolledTo moves through the list one position at a time until the tuner's title text is
        // found further down.
        scrolledTo(list, "调音器").performClick();
        JobSteps.next(main, TunerActivity.class);
    }

    /** Job 12: the start-up advert (its tap routes to its target) and the novice coupon banner counting down (login to use). */
    @Test
    public void startUpAdvertAndNoviceCouponShowOnTheHome() throws Exception {
        // The visitor state and both start-up flags are set before the activity starts; the test
        // expects both the advert dialog and the coupon banner from this launch.
        AuthAccount.INSTANCE.logout();
        DataStore.INSTANCE.getConfigPrefs().edit().putBoolean("isStartUp", true).putBoolean("firstStartUp", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The advert is a dialog fragment tagged "Advertising" in the home page's child fragment
        // manager, and it appears only after loading.
        waitFor(() -> page(main).getChildFragmentManager().findFragmentByTag("Advertising") != null);
        DialogFragment advert = (DialogFragment) page(main).getChildFragmentManager().findFragmentByTag("Advertising");
        // Reading with a default of true means a missing key also fails the check; the flag must
        // have been written false when the advert showed.
        assertFalse(DataStore.INSTANCE.getConfigPrefs().getBoolean("isStartUp", true));
        // Some text in the advert must be a single digit followed by " s", the countdown.
        assertTrue(texts(advert.requireView()).stream().anyMatch(t -> t.matches("\\d s")));
        ((ImageTextBinding2) DataBindingUtil.getBinding(advert.requireView())).image.performClick();
        assertEquals("renrevel://my/invite", next(main).getDataString());
        // After the tap routes away, the advert is no longer added, so the tap also closes it.
        idleFor(100);
        assertFalse(advert.isAdded());

        // The coupon banner sits in the home feed fragment, the first child of the home page.
        View home = page(main).getChildFragmentManager().getFragments().get(0).requireView();
        TextView time = home.findViewById(R.id.couponTime);
        waitFor(() -> home.findViewById(R.id.noviceCoupons).getVisibility() == View.VISIBLE);
        String before = time.getText().toString();
        // The countdown reads as hh:mm:ss; waiting until the text differs from this first reading
        // proves it ticks.
        assertTrue(before.matches("\\d\\d:\\d\\d:\\d\\d"));
        waitFor(() -> !before.equals(time.getText().toString()));
        home.findViewById(R.id.couponUseBtn).performClick();
        // A visitor who taps the coupon button is sent to the login screen.
        assertEquals(AuthLoginActivity.class.getName(), next(main).getComponent().getClassName());
    }

    /** Job 12: a new user sees the reward picture (to the asset screen); others see the invite picture once per install. */
    @Test
    public void newUserRewardAndInvitePicturesShowOnce() throws Exception {
        logIn("13800000002");
        // Waits for the refreshed config's invite code map, then clears has_show_invite so the
        // invite picture can show again in this run.
        Config.INSTANCE.refresh(null);
        waitFor(() -> Config.INSTANCE.getInviteCodeMap() != null);
        config().edit().putBoolean("has_show_invite", false).commit();

        // The flag_new_user extra is what separates this launch from the later plain ones.
        MainActivity fresh = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("flag_new_user", true)).setup().get();
        waitFor(() -> pictures().size() == 1);
        // The right icon leads to the asset screen and passes the new-user flag on. The picture
        // then closes, and has_show_invite stays false, so the reward picture does not use up the
        // invite picture.
        pictures().get(0).rightIcon.performClick();
        Intent asset = next(fresh);
        assertEquals(MyAssetActivity.class.getName(), asset.getComponent().getClassName());
        assertTrue(asset.getBooleanExtra("flag_new_user", false));
        assertTrue(pictures().isEmpty());
        assertFalse(config().getBoolean("has_show_invite", false));

        // A plain launch shows the invite picture once and records it in has_show_invite.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> pictures().size() == 1);
        assertTrue(config().getBoolean("has_show_invite", false));
        pictures().get(0).leftIcon.performClick();
        assertTrue(pictures().isEmpty());
        // A third plain launch shows nothing even after two seconds, because has_show_invite is
        // now true.
        Robolectric.buildActivity(MainActivity.class).setup();
        idleFor(2000);
        assertTrue(pictures().isEmpty());
    }

    /** Job 13: the start offers the newer version; About checks again, and confirming downloads the package and installs it. */
    @Test
    public void updateCheckOffersTheNewVersionAndDownloadsIt() throws Exception {
        // Puts the update manager into its after-dismiss state before the start-up check, and
        // again before the later About check.
        CcUpdateManager.getInstance().onUpdateDialogDismiss();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The offer is a dialog fragment tagged "update"; waitForUpdate returns it only once its
        // view exists.
        DialogFragment offer = waitForUpdate(main);
        assertTrue(texts(offer.requireView()).contains("版本号: 2.4.0"));
        offer.requireView().findViewById(com.example.updatemodule.R.id.vCancelaa).performClick();
        idleFor(100);

        SettingAboutActivity about = Robolectric.buildActivity(SettingAboutActivity.class).setup().get();
        about.findViewById(R.id.update).performClick();
        View dialog = waitForUpdate(about).requireView();
        dialog.findViewById(com.example.updatemodule.R.id.vConfirm).performClick();
        // The install Intent starts only after the download ends, so the test waits for it instead
        // of reading it at once.
        waitFor(() -> shadowOf(about).peekNextStartedActivity() != null);
        Intent install = next(about);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package path comes from the manager; the file must carry the offered version in its
        // name and must not be empty.
        File apk = new File(CcUpdateManager.getInstance().getApkPath());
        assertTrue(apk.getName().equals("update-2.4.0.apk") && apk.length() > 0);

        CcUpdateManager.getInstance().onUpdateDialogDismiss();
        SettingAboutActivity again = Robolectric.buildActivity(SettingAboutActivity.class).setup().get();
        again.findViewById(R.id.update).performClick();
        waitForUpdate(again).requireView().findViewById(com.example.updatemodule.R.id.vConfirm).performClick(); // the saved APK, no new download
        // This second install Intent is read without a wait, right after the tap.
        assertEquals("application/vnd.android.package-archive", next(again).getType());
    }

    /** Job 15: the rankings tab shows the rank cards; a card links to its full list on RankListActivity. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h2400dp")
    public void rankingsTabOpensAFullRankList() throws Exception {
        // Logs out so the ranking tab is seen as a visitor.
        AuthAccount.INSTANCE.logout();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_score);
        waitFor(() -> page(main) instanceof HomeRankFragment);
        RecyclerView list = waitForList(() -> page(main).getView());
        waitFor(() -> types(list).contains(TypeId.TypeRankList));
        View card = row(list, TypeId.TypeRankList);
        assertTrue(texts(card).contains("热门榜"));
        click(card);
        Intent link = next(main);
        // next only records the started Intent and does not launch anything, so the Intent is
        // resolved to RankListActivity and then launched by hand with the same data.
        assertEquals("renrevel://rank_list?type=hot", link.getDataString());
        assertEquals(RankListActivity.class.getName(), main.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        RankListActivity ranks = Robolectric.buildActivity(RankListActivity.class, link).setup().get();
        RecyclerView rankList = ranks.findViewById(R.id.recycler_view);
        // Items can arrive in the adapter before any row is laid out, so the test waits first for
        // items and then for child views.
        waitFor(() -> rankList.getAdapter() != null && rankList.getAdapter().getItemCount() > 0);
        waitFor(() -> rankList.getChildCount() > 0);
        rankList.getChildAt(0).performClick(); // a rank row opens its score
        assertTrue(next(ranks).getDataString().startsWith("renrevel://detail/single/"));
    }

    /** Job 16: the course tab shows its sub-tabs, the hot-key count and the course feed; a course card opens its detail; title rows open 单曲精讲, the filter and the study path (42, 46). */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h2400dp")
    public void courseTabShowsItsTabsCountAndCourses() throws Exception {
        // Logs out so the course tab is seen as a visitor.
        AuthAccount.INSTANCE.logout();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_course);
        idleFor(100);
        Fragment course = page(main);
        // Waits for the course page's three sub-tabs and for the hot-key count text in its search
        // field.
        waitFor(() -> ((TabLayout) course.requireView().findViewById(R.id.tablayout)).getTabCount() == 3);
        waitFor(() -> "共8首乐谱".equals(((TextView) course.requireView().findViewById(R.id.search)).getText().toString()));
        // The course feed is the first child fragment of the course page.
        RecyclerView list = waitForList(() -> course.getChildFragmentManager().getFragments().get(0).getView());
        // Waits until the gallery, two-column, scroll and one-column module types have all loaded.
        waitFor(() -> types(list).containsAll(EnumSet.of(TypeId.TypeGallery, TypeId.TypeCol2, TypeId.TypeScroll, TypeId.TypeCol1)));
        JobSteps.row(list, "民谣吉他弹唱进阶").performClick(); // a video course's card opens its detail
        JobSteps.next(main, DetailCourseActivity.class);
        JobSteps.row(list, "成都 单曲精讲").performClick(); // a single-song course's card, the single-song detail
        JobSteps.next(main, DetailSingleCourseActivity.class);
        scrolledTo(list, "单曲精讲").performClick(); // the lists further down
        JobSteps.next(main, MoreCourseActivity.class);
        scrolledTo(list, "课程").performClick();
        JobSteps.next(main, CourseFilterActivity.class);
        scrolledTo(list, "尤克里里入门学习路径").performClick();
        JobSteps.next(main, CourseCustomizedActivity.class);
    }

    // ---- helpers ----

    private static void serverGet(String query) throws Exception {
        // Sends a GET to the test backend with the query appended after urlparam= exactly as
        // given. It asserts status 200 and closes the stream so the request completes.
        HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.get().baseUrl() + "/?urlparam=" + query).openConnection();
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    private static SharedPreferences config() {
        // Mode 0 is MODE_PRIVATE; this is the "config" file whose has_show_invite key the tests
        // reset and read.
        return RuntimeEnvironment.getApplication().getSharedPreferences("config", 0);
    }

    private static Fragment page(MainActivity main) {
        // The current page is the primary navigation fragment of the nav host's child manager. If
        // the nav host is not found yet, this throws NullPointerException, which waitForList
        // treats as not ready.
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static Intent next(Activity activity) {
        // getNextStartedActivity takes the Intent off the shadow's queue, so each call sees the
        // next start; null fails the test at once.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /** The picture pop-ups showing now. */
    private static java.util.List<ItemImageBinding> pictures() {
        java.util.List<ItemImageBinding> shown = new java.util.ArrayList<>();
        // Looks through every dialog Robolectric has seen shown. It keeps those still showing
        // whose custom panel's first child is bound to ItemImageBinding, so a dismissed picture
        // drops out.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            ViewGroup custom = dialog.isShowing() ? dialog.findViewById(androidx.appcompat.R.id.custom) : null;
            if (custom != null && custom.getChildCount() > 0
                    && DataBindingUtil.getBinding(custom.getChildAt(0)) instanceof ItemImageBinding) {
                shown.add(DataBindingUtil.getBinding(custom.getChildAt(0)));
            }
        }
        return shown;
    }

    /**
     * Waits for both the tagged fragment and its view, because requireView on a fragment without a
     * view would throw.
     */
    private static DialogFragment waitForUpdate(androidx.fragment.app.FragmentActivity activity) throws InterruptedException {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("update") != null
                && activity.getSupportFragmentManager().findFragmentByTag("update").getView() != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("update");
    }

    /**
     * A view supplier that the lambda in waitForList can call again on each retry.
     */
    private interface ViewSource {
        View get();
    }

    private static RecyclerView waitForList(ViewSource screen) throws InterruptedException {
        // screen.get() may throw while fragments are still being added, for example on get(0) of
        // an empty fragment list; that counts as not ready rather than failing.
        waitFor(() -> {
            try {
                return screen.get() != null;
            } catch (RuntimeException e) {
                return false;
            }
        });
        // The supplier is called again after the wait, so it must keep returning the same screen.
        return screen.get().findViewById(R.id.recycler_view);
    }

    private static EnumSet<TypeId> types(RecyclerView list) {
        // Collects the distinct types in the current list; null items are skipped, and a null list
        // gives an empty set.
        EnumSet<TypeId> types = EnumSet.noneOf(TypeId.class);
        CustomizedAdapter adapter = (CustomizedAdapter) list.getAdapter();
        if (adapter.getCurrentList() != null) {
            for (CustomizedViewModel.Item item : adapter.getCurrentList()) {
                if (item != null) types.add(item.getType());
            }
        }
        return types;
    }

    /** The first row of a type, scrolled to and laid out. */
    private static View row(RecyclerView list, TypeId type) throws InterruptedException {
        CustomizedAdapter adapter = (CustomizedAdapter) list.getAdapter();
        // Searches linearly from position 0. For a list of Search, Gallery, Bar, asking for Bar
        // gives 2. If the type is absent, get throws IndexOutOfBoundsException and fails the test.
        int position = 0;
        while (adapter.getCurrentList().get(position).getType() != type) position++;
        // A final copy of the position for the lambda; the holder exists only once scrolling has
        // laid that row out.
        int target = position;
        list.scrollToPosition(target);
        waitFor(() -> list.findViewHolderForAdapterPosition(target) != null);
        return list.findViewHolderForAdapterPosition(target).itemView;
    }

    /** The row showing this text, scrolled to. */
    private static View scrolledTo(RecyclerView list, String text) throws InterruptedException {
        // Scrolls one position at a time until JobSteps.find sees the text, or until the positions
        // run out. The row lookup then runs either way.
        for (int i = 0; i < list.getAdapter().getItemCount() && JobSteps.find(list, text) == null; i++) {
            list.scrollToPosition(i);
            idleFor(50);
        }
        return JobSteps.row(list, text);
    }

    /** Clicks the first clickable view in a row. */
    private static boolean click(View view) {
        // Depth-first: the first view with a listener is clicked and its performClick result
        // returned, so a row whose root has no listener clicks its first clickable child.
        if (view.hasOnClickListeners()) return view.performClick();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    private static java.util.List<String> texts(View view) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        // Depth-first gathering of every TextView's text and Toolbar title under the view, the
        // view itself included; a null Toolbar title becomes the string "null".
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof androidx.appcompat.widget.Toolbar) texts.add(String.valueOf(((androidx.appcompat.widget.Toolbar) view).getTitle()));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
