/*
 * Drives the course and learning screens end to end under Robolectric against TestBackend. Each
 * test signs a user in by SMS through the app's own API client, then builds activities from
 * deep-link intents. It polls the main looper until network-loaded rows appear, then clicks
 * through and checks either the next started Intent or the server's table rows as JSON text. The
 * only state shared between tests is AuthAccount's login, which logOut clears after each one. A
 * screen must only be built after signIn returns, and its views read only after a waitFor, because
 * its data arrives asynchronously.
 */
package cn.renneno.music.ui.course;

import static cn.renneno.music.ui.JobSteps.row;
import static cn.renneno.music.ui.JobSteps.table;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.webkit.WebView;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.TestBackend;
import cn.renneno.music.AppTestRunner;
import cn.renneno.music.R;
import cn.renneno.music.api.Api;
import cn.renneno.music.binding.CoursePlayerBinding;
import cn.renneno.music.binding.SingleCourseBinding3;
import cn.renneno.music.network.bean.CourseInfoBase;
import cn.renneno.music.network.utils.SimpleRequestKt;
import cn.renneno.music.ui.JobSteps;
import cn.renneno.music.ui.auth.AuthAccount;
import cn.renneno.music.ui.detail.course.CourseShareViewModel;
import cn.renneno.music.ui.detail.course.DetailCourseActivity;
import cn.renneno.music.repository.Status;
import cn.renneno.music.ui.course.CourseCustomizedActivity;
import cn.renneno.music.ui.detail.singlecourse.DetailSingleCourseActivity;
import cn.renneno.music.ui.detail.systemcourse.DetailSystemCourseActivity;
import cn.renneno.music.ui.evaluate.EvaluateActivity;
import cn.renneno.music.ui.evaluate.EvaluateListActivity;
import cn.renneno.music.ui.detail.systemcourse.TeachActivity;
import cn.renneno.music.ui.h5score.H5ScoreRewardActivity;
import cn.renneno.music.ui.h5score.H5ScoreViewActivity;
import cn.renneno.music.ui.list.CourseFilterActivity;
import cn.renneno.music.ui.list.CourseListActivity;
import cn.renneno.music.ui.my.course.MyCourseActivity;
import cn.renneno.music.ui.more.course.MoreCourseActivity;
import cn.renneno.music.ui.pay.ConfirmOrderActivity;
import cn.renneno.music.ui.player.CoursePlayerActivity;
import cn.renneno.music.ui.player.FullscreenPlayerActivity;
import cn.renneno.music.ui.player.CoursePlayerViewModel;
import cn.renneno.music.ui.player.SingleCoursePlayerActivity;
import cn.renneno.music.ui.player.SingleCoursePlayerViewModel;
import cn.renneno.music.ui.player.TeachPlayerActivity;
import cn.renneno.music.ui.player.WatchReport;
import kotlin.Unit;

/** Courses and learning, through the screens as the app reaches them, against the backend stand-in. */
@RunWith(AppTestRunner.class)
public class CourseJobsTest {

    /**
     * Runs after every test so that the next test's signIn loop finds no account and logs in its
     * own fresh phone number; without it, signIn would skip its loop and return the previous
     * test's uid.
     */
    @After
    public void logOut() {
        AuthAccount.INSTANCE.logout();
    }

    /** Job 37: a priced video course by its card's link; trailer, favourite, share poster saved, enrol. */
    @Test
    public void videoCourseDetail() throws Exception {
        // The uid is kept so that later checks can find this user's row on the server.
        int uid = signIn("13900006601");
        // The course id travels only in the link's path; the enrol check at the end confirms that
        // the screen resolved it to 2.
        DetailCourseActivity detail = Robolectric.buildActivity(DetailCourseActivity.class,
                link("renrevel://detail/course/2")).setup().get();
        // Both rows load from the network, so each is polled for (up to 400 steps of 50 ms) before
        // anything is asserted about the list.
        waitFor(() -> findRow(detail.findViewById(R.id.recycler_view), "民谣吉他弹唱进阶") != null);
        waitFor(() -> findRow(detail.findViewById(R.id.recycler_view), "尤克里里零基础入门") != null); // the teacher's other video course
        // This absence check is only meaningful because the teacher's other course has already
        // appeared, so the list has finished loading.
        assertNull(findRow(detail.findViewById(R.id.recycler_view), "单曲精讲")); // and none of the single-song ones
        assertNotNull(findRow(detail.findViewById(R.id.recycler_view), "吉他与尤克里里教学十年")); // the teacher's tag
        findRow(detail.findViewById(R.id.recycler_view), "答疑").performClick(); // the row of both services
        ShadowLooper.idleMainLooper();
        // The dialog opened by the services row is the latest one, and its own recycler_view is
        // searched, not the detail screen's.
        View services = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        assertNotNull(findRow((ViewGroup) services, "导师微信群内答疑"));
        ShadowDialog.getLatestDialog().findViewById(R.id.more_btn).performClick();

        detail.findViewById(R.id.forecast).performClick();
        // Waits for the trailer to change the player area's visibility, then checks that the
        // trailer button itself stays on screen.
        waitFor(() -> detail.findViewById(R.id.player_layout).getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.forecast).getVisibility());

        detail.findViewById(R.id.favor).performClick();
        // The match depends on the server's compact JSON with no spaces, and on the list holding
        // only course 2; this holds because the user was created fresh in this test.
        waitFor(() -> user(uid).contains("\"course_collects\":[2]"));

        detail.findViewById(R.id.share).performClick();
        ShadowLooper.idleMainLooper();
        // The share sheet is a DialogFragment, so it is found in the fragment manager rather than
        // through ShadowDialog.
        DialogFragment share = dialog(detail);
        // Using the fragment as the owner returns the view model instance the fragment already
        // holds, so its LiveData is the one the poster is filled from.
        CourseShareViewModel poster = new ViewModelProvider(share).get(CourseShareViewModel.class);
        // The null check must come first because the LiveData has no value until the first load
        // posts one.
        waitFor(() -> poster.getShareInfo().getValue() != null
                && poster.getShareInfo().getValue().getDataState().getStatus() == Status.LOADED);
        assertEquals("民谣吉他弹唱进阶", poster.getShareInfo().getValue().getData().getCourse_info().getName());
        assertNotNull(((ImageView) share.getView().findViewById(R.id.qr_code)).getDrawable()); // the QR code decoded
        share.getView().findViewById(R.id.wechat_button).performClick(); // the poster goes to WeChat

        detail.findViewById(R.id.enroll).performClick();
        // The enrol click is expected to start the order screen; the started Intent is read from
        // Robolectric's record and not launched.
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        CourseInfoBase info = order.getParcelableExtra("info");
        assertEquals(2, info.getId());
        // A delta of 0 demands exactly 49, which works because the price is read back from the
        // parcel unchanged.
        assertEquals(49f, info.getPrice(), 0f);
    }

    /** Job 38: a trial from the course detail plays the free lesson; the locked one stays locked; study time reported. */
    @Test
    public void watchLessons() throws Exception {
        int uid = signIn("13900006602");
        // This time the course id comes as an "id" extra instead of a link, so the screen is
        // exercised with both kinds of input.
        DetailCourseActivity detail = Robolectric.buildActivity(DetailCourseActivity.class,
                new Intent().putExtra("id", 2)).setup().get();
        detail.findViewById(R.id.trial).performClick();
        // next asserts the target class and then builds that class with the same Intent, so the
        // player receives the trial's extras.
        CoursePlayerActivity player = next(detail, CoursePlayerActivity.class);
        CoursePlayerViewModel model = new ViewModelProvider(player).get(CoursePlayerViewModel.class);
        RecyclerView rows = player.findViewById(R.id.recycler_view);
        // String.valueOf turns a not-yet-set URL into "null", so the poll keeps going instead of
        // throwing.
        waitFor(() -> String.valueOf(model.getUrl().getValue()).endsWith("/res/video/2-21.mp4"));
        // The watch report's timer sends one lesson a minute: its ticks are run here.
        waitFor(() -> {
            // Each poll fires one report tick by hand, and the poll stops once the study_log table
            // holds this uid, course 2 and lesson 21 in that field order.
            WatchReport.INSTANCE.reportNext();
            return table("study_log").contains("\"uid\":" + uid + ",\"course_id\":2,\"lesson_id\":21");
        });
        // Lets any reply to the last report settle before the list is touched.
        idleFor(500);

        waitForRow(rows, "弹唱成都");
        // The cast assumes the row at adapter position 0 is the info header, which holds the
        // play-mode toggle.
        CoursePlayerBinding bar = ((CoursePlayerActivity.MyAdapter.InfoViewHolder) rows.findViewHolderForAdapterPosition(0)).getBinding();
        bar.textMode.performClick(); // list -> single
        bar.textMode.performClick(); // single -> manual: nothing plays on by itself
        findRow(rows, "G调和弦进行").performClick();
        // After the first lesson row is clicked, the player's position must reach 0.
        waitFor(() -> Integer.valueOf(0).equals(model.getPosition().getValue()));
        // Clicking the other lesson must not switch anything: after 500 ms the position is still 0
        // and the URL is still that of lesson 2-21.
        findRow(rows, "弹唱成都").performClick();
        idleFor(500);
        assertEquals(Integer.valueOf(0), model.getPosition().getValue());
        assertTrue(String.valueOf(model.getUrl().getValue()).endsWith("/res/video/2-21.mp4"));
    }

    /** Jobs 16, 42: a tag's recommended list under its title, the untagged list and 单曲精讲 of single-song courses; the filter screen of single-song courses sorted by hits, with stars from their hits, and by level. */
    @Test
    public void courseListsAndFilter() throws Exception {
        CourseListActivity tag = Robolectric.buildActivity(CourseListActivity.class,
                link("renrevel://course_list?tag_id=2&vtype=1")).setup().get();
        waitForRow(tag.findViewById(R.id.recycler_view), "尤克里里零基础入门");
        assertNull(findRow(tag.findViewById(R.id.recycler_view), "民谣吉他弹唱进阶"));
        assertEquals("零基础入门", String.valueOf(((Toolbar) tag.findViewById(R.id.toolbar)).getTitle()));
        // With no query at all, the list falls back to single-song courses under a generic title.
        CourseListActivity all = Robolectric.buildActivity(CourseListActivity.class, link("renrevel://course_list")).setup().get();
        waitForRow(all.findViewById(R.id.recycler_view), "成都 单曲精讲"); // the course tab's 更多 carries no tag or vtype
        assertNull(findRow(all.findViewById(R.id.recycler_view), "民谣吉他弹唱进阶")); // single-song courses only
        assertEquals("精品课程", String.valueOf(((Toolbar) all.findViewById(R.id.toolbar)).getTitle()));
        MoreCourseActivity more = Robolectric.buildActivity(MoreCourseActivity.class, link("renrevel://more_course")).setup().get();
        // waitForRow returns the settled row itself, so it can be clicked at once; the click must
        // open a course detail, which next checks.
        waitForRow(more.findViewById(R.id.recycler_view), "小星星 单曲精讲").performClick(); // 单曲精讲
        assertNull(findRow(more.findViewById(R.id.recycler_view), "民谣吉他弹唱进阶"));
        next(more, DetailCourseActivity.class);

        CourseFilterActivity filter = Robolectric.buildActivity(CourseFilterActivity.class,
                link("renrevel://course_filter?vtype=16")).setup().get();
        RecyclerView rows = filter.findViewById(R.id.recycler_view);
        waitForRow(rows, "小星星 单曲精讲");
        assertNull(findRow(rows, "尤克里里零基础入门"));
        // findText needs an exact text match, unlike findRow's substring match, so the sort tab is
        // hit and not a row that merely contains the same word.
        findText(filter.getWindow().getDecorView(), "最热").performClick();
        // The hits sort is proven by child order: the row for 成都 must come before the row for 小星星.
        // This works because findRow lays out every row within 4000 px.
        waitFor(() -> findRow(rows, "成都 单曲精讲") != null && rows.indexOfChild(findRow(rows, "成都 单曲精讲"))
                < rows.indexOfChild(findRow(rows, "小星星 单曲精讲")));
        // The price text must match exactly inside the 成都 row.
        assertNotNull(findText(findRow(rows, "成都 单曲精讲"), "¥ 7.5"));
        ViewGroup stars = ((SingleCourseBinding3) DataBindingUtil.getBinding(findRow(rows, "成都 单曲精讲"))).linearLayout;
        // The stars are the children of the binding's linearLayout. Index 3 (the fourth star) must
        // be full and index 4 (the fifth) empty.
        assertEquals(R.drawable.ic_star_full, shadowOf(((ImageView) stars.getChildAt(3)).getDrawable()).getCreatedFromResId()); // 5400 hits
        assertEquals(R.drawable.ic_star_none, shadowOf(((ImageView) stars.getChildAt(4)).getDrawable()).getCreatedFromResId());
        findText(filter.getWindow().getDecorView(), "歌曲难度").performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0); // 零基础
        // Both conditions are needed: the adapter must be empty and the empty-state view actually
        // shown.
        waitFor(() -> rows.getAdapter().getItemCount() == 0 && filter.findViewById(R.id.empty).isShown()); // the seed has no level-0 course
        CourseFilterActivity unnamed = Robolectric.buildActivity(CourseFilterActivity.class,
                link("renrevel://course_filter?vtype=16&level=4")).setup().get(); // a level with no name
        assertNotNull(findText(unnamed.getWindow().getDecorView(), "歌曲难度"));
    }

    /** Job 48: a bought course shows in my courses, an unbought one does not. */
    @Test
    public void myPurchasedCourses() throws Exception {
        signIn("13900006603");
        // A one-element array lets the callback lambda store the order id, because a captured
        // local variable would have to be effectively final.
        String[] order = new String[1];
        // Places the order for course 4 straight through the API, skipping the order screen; the
        // callback only records the id.
        SimpleRequestKt.doRequest(Api.Endpoints.getApiService().placeOrder(4, "", "", "rechange", null, null), null,
                data -> {
                    order[0] = data.getOrder_id();
                    return Unit.INSTANCE;
                });
        waitFor(() -> order[0] != null);
        // TestBackend marks the order paid directly, so no payment flow runs before the course
        // list is read.
        TestBackend.get().payOrder(order[0]);
        // No intent is needed: the screen lists the signed-in user's own courses.
        MyCourseActivity mine = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        RecyclerView rows = mine.findViewById(R.id.recycler_view);
        waitForRow(rows, "成都 单曲精讲");
        assertNull(findRow(rows, "民谣吉他弹唱进阶"));
    }

    /** Job 43: without the course VIP the free first unit opens and the next unit asks to buy, leading to the VIP page. */
    @Test
    public void levelCourseGatesUnits() throws Exception {
        signIn("13900006604");
        DetailSystemCourseActivity today = Robolectric.buildActivity(DetailSystemCourseActivity.class,
                link("renrevel://home/today")).setup().get();
        RecyclerView rows = today.findViewById(R.id.recycler_view);
        waitForRow(rows, "两只老虎").performClick();
        // message() idles first, so the dialog raised by the click is showing before its text is
        // read.
        assertEquals("课程内容暂未解锁，请购买课程后，才能使用。", message());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming the dialog must open a web link; only its scheme and path prefix are checked.
        assertTrue(shadowOf(today).getNextStartedActivity().getDataString().startsWith("renrevel://web/site"));
        findRow(rows, "认识尤克里里").performClick();
        // Unlike the locked unit, the first unit opens the teaching screen directly with unit id
        // 101.
        Intent unit = shadowOf(today).getNextStartedActivity();
        assertEquals(TeachActivity.class.getName(), unit.getComponent().getClassName());
        assertEquals(101, unit.getIntExtra("id", 0));
        today.findViewById(R.id.more).performClick(); // the level picker
        ShadowLooper.idleMainLooper();
        assertNotNull(findRow(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view), "Level 2"));
    }

    /** Job 44 (and 43's order): a course VIP studies unit 101 in order, video lesson then score lesson; each finish is reported. */
    @Test
    public void studyAUnitInOrder() throws Exception {
        int uid = signIn("13900006605");
        String[] order = new String[1];
        // Buys course VIP "1" through the API and pays for it through TestBackend, so the units
        // are unlocked but their order is still enforced.
        SimpleRequestKt.doRequest(Api.Endpoints.getApiService().placeOrderCourseVip("1"), null, data -> {
            order[0] = data.getOrder_id();
            return Unit.INSTANCE;
        });
        waitFor(() -> order[0] != null);
        TestBackend.get().payOrder(order[0]);
        DetailSystemCourseActivity today = Robolectric.buildActivity(DetailSystemCourseActivity.class,
                link("renrevel://home/today")).setup().get();
        RecyclerView rows = today.findViewById(R.id.recycler_view);
        waitForRow(rows, "两只老虎").performClick();
        // Even with VIP the second unit refuses, because unit 101 is not finished yet.
        assertEquals("上个章节课程还没有学习完成哦，快去学习吧~", message());
        findRow(rows, "认识尤克里里").performClick();
        TeachActivity teach = next(today, TeachActivity.class);
        waitFor(() -> findRow(teach.findViewById(R.id.items), "弹唱小星星") != null);
        findRow(teach.findViewById(R.id.items), "弹唱小星星").performClick();
        // The same order rule applies inside a unit: the second lesson refuses until the first one
        // is done.
        assertEquals("上个小节课程还没有学习完成哦，快去学习吧~", message());

        // start opens the first unfinished lesson. Here that is the video lesson; after its result
        // comes back, it is the score lesson.
        teach.findViewById(R.id.start).performClick();
        TeachPlayerActivity video = next(teach, TeachPlayerActivity.class);
        // Lesson 1011 is recorded finished once the video player runs, before anything in it is
        // clicked.
        waitFor(() -> user(uid).contains("\"finished_lessons\":[1011]"));
        View lesson = video.getWindow().getDecorView();
        ((View) JobSteps.text(lesson, "技术讲解").getParent()).performClick(); // its tab
        JobSteps.row(lesson, "四分音符").performClick();
        // A knowledge-point row hands a video URL to whatever screen it starts; that screen is not
        // launched.
        assertTrue(shadowOf(video).getNextStartedActivity().getStringExtra("url").contains("/res/video/"));
        // The video player's result must reach the teaching screen before start is clicked again;
        // otherwise start would still point at the video lesson.
        returnResult(teach, video);
        teach.findViewById(R.id.start).performClick();
        H5ScoreViewActivity score = next(teach, H5ScoreViewActivity.class);
        WebView page = score.findViewById(R.id.webView);
        waitFor(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).contains("/res/caches/musicbookinfo/1.html"));
        // Reporting 100 % load progress to the page's WebChromeClient is what marks the score
        // lesson finished.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        waitFor(() -> user(uid).contains("\"finished_lessons\":[1011,1012]"));
        // With both lessons finished, returning to the teaching screen raises a dialog, which is
        // checked only for being shown.
        returnResult(teach, score);
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the unit is done: offer to leave
        // A freshly built level screen reloads the progress from the server, so it reflects both
        // finishes.
        DetailSystemCourseActivity again = Robolectric.buildActivity(DetailSystemCourseActivity.class,
                link("renrevel://home/today")).setup().get();
        waitFor(() -> findText(again.getWindow().getDecorView(), "50%") != null); // two of the level's four lessons
    }

    /** Job 39: a single-song course's detail; buying a priced, unbought course goes to the order screen, starting a free one to the player. */
    @Test
    public void singleSongCourseDetail() throws Exception {
        signIn("13900006606");
        DetailSingleCourseActivity priced = Robolectric.buildActivity(DetailSingleCourseActivity.class,
                link("renrevel://detail/single_course/4")).setup().get();
        waitFor(() -> findText(priced.getWindow().getDecorView(), "成都 单曲精讲") != null);
        // Gives the loaded detail time to bind its buttons before they are clicked.
        idleFor(500);
        priced.findViewById(R.id.buy).performClick();
        Intent order = shadowOf(priced).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        // Course 4 is priced and unbought, so the buy button goes to the order screen carrying
        // that course.
        assertEquals(4, ((CourseInfoBase) order.getParcelableExtra("info")).getId());

        DetailSingleCourseActivity free = Robolectric.buildActivity(DetailSingleCourseActivity.class,
                link("renrevel://detail/single_course/3")).setup().get();
        waitFor(() -> findText(free.getWindow().getDecorView(), "小星星 单曲精讲") != null);
        idleFor(500);
        // Course 3 is free, so start goes straight to the player with id 3.
        free.findViewById(R.id.start).performClick();
        Intent play = shadowOf(free).getNextStartedActivity();
        assertEquals(SingleCoursePlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(3, play.getIntExtra("id", 0));
    }

    /** Job 40: the single-song course player fetches its lessons' play URLs and plays them. */
    @Test
    public void playSingleSongCourse() throws Exception {
        signIn("13900006607");
        SingleCoursePlayerActivity player = Robolectric.buildActivity(SingleCoursePlayerActivity.class,
                link("renrevel://play/single_course/3")).setup().get();
        SingleCoursePlayerViewModel model = new ViewModelProvider(player).get(SingleCoursePlayerViewModel.class);
        // Passes once the view model has fetched a play URL for one of course 3's lessons.
        waitFor(() -> String.valueOf(model.getPlayUrl().getValue()).contains("/res/video/3-3"));
    }

    /** Job 41: rate a free course, read the rating in its list; a second rating is refused. */
    @Test
    public void rateACourseAndReadRatings() throws Exception {
        signIn("13900006608");
        // The same rating is sent twice from a new screen each time. The first send must toast
        // success and the second must toast the refusal.
        for (String expected : new String[]{"评价成功", "您已评价过该课程"}) {
            EvaluateActivity rate = Robolectric.buildActivity(EvaluateActivity.class,
                    link("renrevel://action/evaluate/1")).setup().get();
            assertFalse(rate.findViewById(R.id.ok).isEnabled()); // until rated and written
            // All three rating bars get 4 stars, because ok stays disabled until every one of them
            // is rated and a comment is written.
            for (int star : new int[]{R.id.star1, R.id.star2, R.id.star3}) {
                ((RatingBar) rate.findViewById(star)).setRating(4);
            }
            ((TextView) rate.findViewById(R.id.comment)).setText("讲得很清楚-6608");
            rate.findViewById(R.id.ok).performClick();
            // String.valueOf keeps the poll alive while no toast has been shown yet.
            waitFor(() -> expected.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        }
        EvaluateListActivity ratings = Robolectric.buildActivity(EvaluateListActivity.class,
                link("renrevel://list/evaluate/1")).setup().get();
        waitForRow(ratings.findViewById(R.id.recycler_view), "讲得很清楚-6608");
    }

    /** Job 45: the level's reward row opens the reward scores; a score opens on the score page. */
    @Test
    public void levelRewardScores() throws Exception {
        signIn("13900006609");
        DetailSystemCourseActivity today = Robolectric.buildActivity(DetailSystemCourseActivity.class,
                link("renrevel://home/today")).setup().get();
        RecyclerView rows = today.findViewById(R.id.recycler_view);
        waitForRow(rows, "两只老虎");
        // Only rows currently laid out are checked; any whose holder is the reward row's
        // AdViewHolder is clicked.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildViewHolder(rows.getChildAt(i)) instanceof DetailSystemCourseActivity.AdViewHolder) {
                rows.getChildAt(i).performClick();
            }
        }
        H5ScoreRewardActivity rewards = next(today, H5ScoreRewardActivity.class);
        waitForRow(rewards.findViewById(R.id.recycler_view), "两只老虎").performClick();
        H5ScoreViewActivity score = next(rewards, H5ScoreViewActivity.class);
        WebView page = score.findViewById(R.id.webView);
        // Reward score 6 is loaded in the page's WebView, and the check looks at the last URL
        // loaded.
        waitFor(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).contains("/res/caches/musicbookinfo/6.html"));
    }

    /** Job 46: the study path lists its lessons by level; a lesson opens the level course's player. */
    @Test
    public void personalStudyPath() throws Exception {
        // No sign-in here: the study path and its lesson links are expected to load without an
        // account.
        CourseCustomizedActivity path = Robolectric.buildActivity(CourseCustomizedActivity.class,
                link("renrevel://course_customized/1")).setup().get();
        RecyclerView rows = path.findViewById(R.id.recycler_view);
        waitForRow(rows, "持琴姿势");
        rows.findViewHolderForAdapterPosition(1).itemView.performClick(); // under the level's header
        String next = shadowOf(path).getNextStartedActivity().getDataString();
        // Passing next as the failure message shows the actual link if the prefix does not match.
        assertTrue(next, next.startsWith("renrevel://play/system_course/101/1011"));
    }

    /** Job 47: the fullscreen player fetches the lesson's play URL and plays it under its title. */
    @Test
    public void fullscreenVideo() throws Exception {
        FullscreenPlayerActivity player = Robolectric.buildActivity(FullscreenPlayerActivity.class,
                link("renrevel://player/fullscreen?cid=1&lid=11&title=认识尤克里里")).setup().get();
        waitFor(() -> "认识尤克里里".contentEquals(((TextView) player.findViewById(R.id.player_title)).getText()));
        assertEquals(View.VISIBLE, player.findViewById(R.id.player_control_layout).getVisibility());
    }

    // ---- helpers ----

    /** Signs a fresh SMS user in as the login screen does (again if the start's own refresh logged out after it). */
    private static int signIn(String phone) throws Exception {
        // Makes at most three attempts, and only while logged out. A logout caused by the app's
        // own start-up refresh sends the loop round again.
        for (int i = 0; i < 3 && !AuthAccount.INSTANCE.isLoggedIn(); i++) {
            // Lets start-up work that was posted earlier run before a code is requested.
            idleFor(500);
            // The previous code is remembered so that the wait below only accepts a code sent by
            // this request.
            String before = TestBackend.get().lastSmsCode("86", phone);
            SimpleRequestKt.doRequest(Api.Endpoints.getApiService().verifyCodeInternal("86", phone), null, null);
            waitFor(() -> TestBackend.get().lastSmsCode("86", phone) != null
                    && !TestBackend.get().lastSmsCode("86", phone).equals(before));
            SimpleRequestKt.doRequest(Api.Endpoints.getApiService().loginByCode("86", phone,
                    TestBackend.get().lastSmsCode("86", phone)), null, data -> {
                AuthAccount.INSTANCE.saveUserInfo(data.getList());
                return Unit.INSTANCE;
            });
            waitFor(() -> AuthAccount.INSTANCE.isLoggedIn());
            // Waits long enough for any start-up refresh to undo the login; if it does, the loop
            // condition triggers another try.
            idleFor(1000);
        }
        assertTrue(AuthAccount.INSTANCE.isLoggedIn());
        // The uid comes from the account's LiveData, which saveUserInfo filled.
        return AuthAccount.INSTANCE.getUserInfoLiveData().getValue().getUid();
    }

    /** A user's row on the server, as JSON text. */
    private static String user(int uid) {
        // JobSteps.row looks the user up by uid; the callers match substrings of its JSON text.
        return row("users", "uid", String.valueOf(uid)).toString();
    }

    private static String message() {
        ShadowLooper.idleMainLooper();
        // Reads the standard android.R.id.message view, so it works for any AlertDialog that uses
        // the default message layout.
        return String.valueOf(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText());
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private static void returnResult(Activity to, Activity from) {
        // Robolectric uses to's record of the Intent that started from to deliver from's result
        // code and data to to's onActivityResult.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    private static Intent link(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    private static View findText(View view, String text) {
        // Depth-first search that returns the first view in child order whose whole text equals
        // the given text; a leaf that is not a TextView ends the loop at once.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Asserts the started class before building it, so a wrong screen fails here with a clear
        // message.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // setup runs the activity through create, start and resume with the same Intent, so it
        // sees the same extras and data.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static DialogFragment dialog(FragmentActivity activity) {
        // Returns the first DialogFragment in the manager, which assumes only one is present.
        for (Object f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) return (DialogFragment) f;
        }
        throw new AssertionError("no dialog");
    }

    /** The row showing the text, once the list has settled (bindings flushed). */
    private static View waitForRow(RecyclerView rows, String text) throws InterruptedException {
        waitFor(() -> findRow(rows, text) != null);
        // After the row first appears, its bindings get 300 ms to flush, and then it is looked up
        // again in case the view was rebound.
        idleFor(300);
        return findRow(rows, text);
    }


    /** The child of the group that shows the text somewhere inside it. */
    private static View findRow(ViewGroup group, String text) {
        // The list is measured and laid out at a fixed 1080×4000 px so that the RecyclerView binds
        // every row that fits; rows beyond 4000 px are never found.
        group.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        group.layout(0, 0, 1080, 4000);
        // Only direct children are checked, so the whole row is returned and not the TextView
        // inside it.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (shows(group.getChildAt(i), text)) return group.getChildAt(i);
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        // Unlike findText, this matches on a substring, so a row matches when the text is part of
        // a longer label.
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Lets the given time pass, on the main looper's clock too (frames, bindings). */
    private static void idleFor(long millis) throws InterruptedException {
        // Works in 50 ms steps, so the time is rounded up: 120 gives three steps, 150 ms in all.
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(50);
            // Advancing the looper's clock by 50 ms runs delayed posts such as frame callbacks,
            // which waitFor's plain idle would leave pending.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // With 400 steps of 50 ms the default wait gives up after about 20 s.
        waitFor(400, condition);
    }

    private static void waitFor(int steps, BooleanSupplier condition) throws InterruptedException {
        // The condition is tested before the first sleep, so a condition that is already true
        // costs no time; the final assert tests it once more and fails the test on timeout.
        for (int i = 0; i < steps && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }
}
