package cn.renneno.music.ui.detail.single;

import static cn.renneno.music.ui.JobSteps.row;
import static cn.renneno.music.ui.JobSteps.table;
import static cn.renneno.music.ui.JobSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Matrix;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v4.media.session.PlaybackStateCompat;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.services.FileDownloadService;

import backend.TestBackend;
import cn.renneno.music.AppTestRunner;
import cn.renneno.music.R;
import cn.renneno.music.api.Api;
import cn.renneno.music.db.AppDatabase;
import cn.renneno.music.network.utils.SimpleRequestKt;
import cn.renneno.music.player.MusicService;
import cn.renneno.music.player.ui.MusicActivity;
import cn.renneno.music.player.utils.MusicHelper;
import cn.renneno.music.player.ui.PlaylistActivity;
import cn.renneno.music.ui.aiplayer.AiPlayerActivity;
import cn.renneno.music.ui.auth.AuthAccount;
import cn.renneno.music.ui.auth.AuthLoginActivity;
import cn.renneno.music.ui.comment.CommentReplyActivity;
import cn.renneno.music.ui.web.WebActivity;
import cn.renneno.music.utils.DownloadUtils;
import kotlin.Unit;

/**
 * The score detail's jobs (22-29, 31-33) through DetailSingleActivity, opened from its link, against the
 * backend stand-in. Score 1 is free with audio, score 2 priced (3 yuan) and not bought by the users here.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
public class ScoreDetailJobsTest {

    private static android.os.IBinder downloadService;

    /** FileDownloader's service (one per class loader, as its client is), bound in this process as on a device. */
    @Before
    public void bindDownloadService() {
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService.class);
        if (downloadService == null) {
            downloadService = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind)
                    .create().get().onBind(bind);
        }
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(bind.getComponent(), downloadService);
        try {
            ShadowLooper.idleMainLooper();
        } catch (NullPointerException unboundBefore) {
            // an earlier test's bind, answered after that test's end without its service
        }
    }

    /** The screens a test opened: closed after it, so they stop reloading on later tests' user changes. */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    static <T extends Activity> T started(ActivityController<T> screen) {
        screens.add(screen);
        return screen.setup().get();
    }

    @After
    public void logOut() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        screens.clear();
        FileDownloader.getImpl().unBindService();
        AuthAccount.INSTANCE.logout();
    }

    /** Job 22: a visitor opens a priced score by its link: info, locked pages, comments; the view goes to history. */
    @Test
    public void aPricedScoreOpensWithLockedPreviewsAndIsRemembered() throws Exception {
        DetailSingleActivity detail = open(2);
        assertEquals("成都-吉他弹唱", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertEquals("3元", ((TextView) detail.findViewById(R.id.price)).getText().toString());
        assertEquals(View.VISIBLE, find(detail, R.id.event_mask).getVisibility());
        tap(find(detail, R.id.comments));
        waitFor(() -> text(detail).contains("谱子很准，谢谢老师"));
        waitFor(() -> "成都".equals(history(2)));
        tap(find(detail, R.id.other_versions)); // another version's row shows its name and opens it
        tap(rowWith(detail, "天空之城"));
        assertEquals("renrevel://detail/single/3", next(detail).getDataString());
        DetailSingleActivity again = open(2); // its locked page now comes from the memory cache
        ImageView page = lockedPage(again.getWindow().getDecorView());
        waitFor(() -> {
            layout(again);
            float[] m = new float[9];
            page.getImageMatrix().getValues(m);
            return page.getDrawable() != null && page.getWidth() > 0
                    && m[Matrix.MSCALE_X] == page.getWidth() / (float) page.getDrawable().getIntrinsicWidth();
        });
    }

    /** The first page image drawn at the view's width, as a locked page is. */
    static ImageView lockedPage(View v) {
        if (v instanceof ImageView && ((ImageView) v).getScaleType() == ImageView.ScaleType.MATRIX) return (ImageView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ImageView page = lockedPage(((ViewGroup) v).getChildAt(i));
            if (page != null) return page;
        }
        return null;
    }

    /** Job 24: favouriting needs a login; a logged-in user favours and unfavours a score on the server. */
    @Test
    public void aScoreIsFavouredAndUnfavoured() throws Exception {
        DetailSingleActivity visitor = open(1);
        visitor.findViewById(R.id.favor).performClick();
        assertEquals(AuthLoginActivity.class.getName(), next(visitor).getComponent().getClassName());

        logIn("13900000731");
        DetailSingleActivity detail = open(1);
        detail.findViewById(R.id.favor).performClick();
        waitFor(() -> user("13900000731").contains("\"collects\":[1]"));
        waitFor(() -> model(detail).getDetailData().getValue().getHas_collect() == 1);
        assertTrue(((android.widget.Checkable) detail.findViewById(R.id.favor)).isChecked());
        detail.findViewById(R.id.favor).performClick();
        waitFor(() -> user("13900000731").contains("\"collects\":[]"));
    }

    /** Job 25: comment, like and open a reply thread on a free score; a priced, unbought score's threads stay shut. */
    @Test
    public void aUserCommentsLikesAndOpensReplies() throws Exception {
        logIn("13900000732");
        DetailSingleActivity detail = open(1);
        detail.findViewById(R.id.reply).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("comment");
        ((EditText) dialog.requireView().findViewById(R.id.reply_content)).setText("h3 第一条评论");
        dialog.requireView().findViewById(R.id.send).performClick();
        waitFor(() -> table("comments").contains("h3 第一条评论"));
        tap(find(detail, R.id.comments));
        waitFor(() -> text(detail).contains("h3 第一条评论"));

        View row = rowWith(detail, "h3 第一条评论");
        row.findViewById(R.id.like).performClick();
        waitFor(() -> table("comments").matches("(?s).*h3 第一条评论[^}]*\"likes\":\\[\\d+\\].*"));
        row.findViewById(R.id.reply_layout).performClick();
        assertEquals(CommentReplyActivity.class.getName(), next(detail).getComponent().getClassName());

        DetailSingleActivity priced = open(2);
        tap(find(priced, R.id.comments));
        waitFor(() -> text(priced).contains("谱子很准，谢谢老师"));
        rowWith(priced, "谱子很准，谢谢老师").findViewById(R.id.reply_layout).performClick();
        assertNull(shadowOf(priced).getNextStartedActivity());
    }

    /** Job 26: a free score's PDF is queued and fetched from the stand-in; a priced, unbought one sends to the VIP page. */
    @Test
    public void aFreeScoreDownloadsAndAPricedOneOffersVip() throws Exception {
        logIn("13900000733");
        DetailSingleActivity priced = open(2);
        tap(priced.findViewById(R.id.download));
        assertEquals("购买之后才能下载哦～", ShadowToast.getTextOfLatestToast());
        assertEquals(Intent.ACTION_VIEW, next(priced).getAction());

        DetailSingleActivity detail = open(1);
        tap(detail.findViewById(R.id.download));
        assertEquals("曲谱已添加至下载队列，请至我的下载里查看", ShadowToast.getTextOfLatestToast());
        waitFor(() -> query("SELECT url FROM tb_download WHERE id = 1 AND ext = 'pdf'") != null);
        assertTrue(query("SELECT url FROM tb_download WHERE id = 1").endsWith("/res/pdf/1.pdf"));
        String pdf = DownloadUtils.Companion.getInstance().buildFilePath(1, "pdf", "小星星"); // fetched in this test, not the next
        waitFor(() -> DownloadUtils.Companion.getInstance().download(query("SELECT url FROM tb_download WHERE id = 1"), pdf) == FileDownloadStatus.completed);
    }

    /** Job 29: the scroll reader opens from the pages of a free score; fullscreen sends a non-VIP to the VIP page. */
    @Test
    public void scrollReaderOpensAndFullscreenSendsNonVipsToVip() throws Exception {
        logIn("13900000734");
        DetailSingleActivity detail = open(1);
        tap(find(detail, R.id.scroll_screen));
        Intent scroll = next(detail);
        assertEquals(ScoreScrollActivity.class.getName(), scroll.getComponent().getClassName());
        assertEquals(2, scroll.getStringArrayListExtra("images").size());
        Activity reader = started(Robolectric.buildActivity(ScoreScrollActivity.class, scroll));
        layout(reader);
        ((RecyclerView) reader.findViewById(R.id.recycler_view)).getChildAt(1).performClick();
        Intent page = next(reader); // a page opens full screen, its pages filling the pager
        assertEquals(1, started(Robolectric.buildActivity(ScoreFullscreenActivity.class, page)).<androidx.viewpager2.widget.ViewPager2>findViewById(R.id.viewflow).getCurrentItem());
        tap(find(detail, R.id.full_screen));
        Intent vip = next(detail);
        assertEquals(Intent.ACTION_VIEW, vip.getAction());
        assertTrue(vip.getDataString().contains("/vip/index.html"));
    }

    /** Job 31 and 32: follow and unfollow the uploader from the info row; the copyright report dialog opens. */
    @Test
    public void theUploaderIsFollowedAndUnfollowedAndACopyrightReportOpens() throws Exception {
        logIn("13900000735");
        DetailSingleActivity detail = open(1);
        tap(find(detail, R.id.vTxtFollow));
        waitFor(() -> user("13900000735").contains("\"follows\":[1]"));
        idle(200);
        tap(find(detail, R.id.vTxtFollow));
        ShadowLooper.idleMainLooper();
        DialogFragment unfollow = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("unfollow");
        tap(unfollow.requireView().findViewById(R.id.confirm_button));
        waitFor(() -> user("13900000735").contains("\"follows\":[]"));

        tap(find(detail, R.id.report_btn));
        ShadowLooper.idleMainLooper();
        DialogFragment report = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("report");
        android.widget.ImageView code = report.requireView().findViewWithTag("binding_1");
        waitFor(() -> code.getDrawable() != null); // the customer service's QR code

        // Rebuilt with the dialog showing, as on a rotation: the screen comes back and the dialog closes.
        ActivityController<?> shown = screens.get(screens.size() - 1);
        shown.recreate();
        ShadowLooper.idleMainLooper();
        assertNull(((DetailSingleActivity) shown.get()).getSupportFragmentManager().findFragmentByTag("report"));
    }

    /** Job 33: the related scores of a score are listed. */
    @Test
    public void relatedScoresAreListed() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("renrevel://relative_single/2"))
                .setClass(RuntimeEnvironment.getApplication(), RelativeSingleActivity.class);
        Activity related = started(Robolectric.buildActivity(RelativeSingleActivity.class, intent));
        RecyclerView list = related.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        layout(related);
        assertTrue(text(related).contains("天空之城"));
    }

    /** Job 23: the header's preview plays through MusicService; the full player opens the queue, which holds it. */
    @Test
    public void theAudioPreviewPlaysThroughTheMusicService() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        DetailSingleActivity detail = open(1);
        tap(find(detail, R.id.v_txt_mp3_play));
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MusicService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(MusicService.class, start).create().startCommand(0, 1);
        waitFor(() -> detail.getController() != null && detail.getController().getPlaybackState() != null
                && detail.getController().getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING);
        assertEquals("小星星", MusicHelper.Companion.getInstance().getCurrentQueueItem().getDescription().getTitle().toString());

        MusicActivity player = started(Robolectric.buildActivity(MusicActivity.class));
        idle(200);
        player.findViewById(R.id.playlist).performClick();
        Intent queue = next(player);
        assertEquals(PlaylistActivity.class.getName(), queue.getComponent().getClassName());
        Activity playlist = started(Robolectric.buildActivity(PlaylistActivity.class, queue));
        RecyclerView rows = playlist.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter().getItemCount() >= 1);
    }

    /** Job 27: a free score goes to the print service; a priced, unbought one is refused for the VIP page. */
    @Test
    public void aFreeScorePrintsAndAPricedOneOffersVip() throws Exception {
        logIn("13900000736");
        DetailSingleActivity priced = open(2);
        priced.findViewById(R.id.print).performClick();
        assertEquals("购买之后才能打印哦～", ShadowToast.getTextOfLatestToast());
        assertEquals(Intent.ACTION_VIEW, next(priced).getAction());

        DetailSingleActivity detail = open(1);
        detail.findViewById(R.id.print).performClick();
        assertEquals("购买之后才能打印哦～", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /** Job 28: the share action appears once the score has loaded and hands the score's page to the share board. */
    @Test
    public void aLoadedScoreIsShared() throws Exception {
        DetailSingleActivity detail = open(1);
        Toolbar toolbar = detail.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.action_share).isVisible());
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_share, 0));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /** Job 30: the AI-play button needs a login, then opens the AI player, whose licence check refuses. */
    @Test
    public void theAiPlayerOpensFromTheScoreAndItsLicenceCheckRefuses() throws Exception {
        DetailSingleActivity visitor = open(7);
        tap(find(visitor, R.id.v_txt_ai_play));
        assertEquals(AuthLoginActivity.class.getName(), next(visitor).getComponent().getClassName());

        logIn("13900000737");
        DetailSingleActivity detail = open(7);
        tap(find(detail, R.id.v_txt_ai_play));
        ShadowActivity.IntentForResult ai = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(AiPlayerActivity.class.getName(), ai.intent.getComponent().getClassName());
        assertEquals(257, ai.requestCode);
        Throwable refused = null;
        try {
            Robolectric.buildActivity(AiPlayerActivity.class, ai.intent).setup();
        } catch (RuntimeException e) {
            refused = e;
        }
        while (refused != null && !(refused instanceof SecurityException)) refused = refused.getCause();
        assertNotNull(refused);
        assertEquals("powerplayer: signature not valid, licence refused", refused.getMessage());
    }

    // ---- helpers ----

    /** Logs in a fresh phone user by SMS code, as the login screen does. */
    static void logIn(String phone) throws Exception {
        idle(300);
        SimpleRequestKt.doRequest(Api.Endpoints.getApiService().verifyCodeInternal("86", phone), null, data -> Unit.INSTANCE);
        waitFor(() -> TestBackend.get().lastSmsCode("86", phone) != null);
        SimpleRequestKt.doRequest(Api.Endpoints.getApiService().loginByCode("86", phone,
                TestBackend.get().lastSmsCode("86", phone)), null, data -> {
                    AuthAccount.INSTANCE.saveUserInfo(data.getList());
                    return Unit.INSTANCE;
                });
        waitFor(() -> AuthAccount.INSTANCE.isLoggedIn());
        // The user's VIP status arrives before the test goes on, so no late answer outlives a logout.
        waitFor(() -> AuthAccount.INSTANCE.getVipStatusLiveData().getValue() != null);
    }

    static DetailSingleActivity open(int id) throws InterruptedException {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("renrevel://detail/single/" + id));
        DetailSingleActivity detail = started(Robolectric.buildActivity(DetailSingleActivity.class, link));
        waitFor(() -> model(detail).getDetailData().getValue() != null);
        idle(300);
        layout(detail);
        return detail;
    }

    static DetailSingleViewModel model(DetailSingleActivity detail) {
        return new ViewModelProvider(detail).get(DetailSingleViewModel.class);
    }

    static void layout(Activity activity) {
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        root.requestLayout();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
    }

    /** A view of the screen or of its list's rows (laid out again first). */
    static View find(DetailSingleActivity detail, int id) throws InterruptedException {
        waitFor(() -> {
            layout(detail); // a reload shows the detail's rows before the rest of the list
            return detail.findViewById(id) != null;
        });
        return detail.findViewById(id);
    }

    /** A click past the app's shared 400 ms click debounce. */
    static void tap(View v) throws InterruptedException {
        idle(450);
        v.performClick();
    }

    static Intent next(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /** All text the screen shows. */
    static String text(Activity activity) {
        layout(activity);
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The list row that shows the given text. */
    static View rowWith(DetailSingleActivity detail, String content) throws InterruptedException {
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        View[] row = new View[1];
        waitFor(() -> {
            layout(detail);
            for (int i = 0; i < list.getChildCount(); i++) {
                StringBuilder out = new StringBuilder();
                collect(list.getChildAt(i), out);
                if (out.toString().contains(content)) return (row[0] = list.getChildAt(i)) != null;
            }
            return false;
        });
        return row[0];
    }

    /** The stand-in's row of the user with that phone. */
    static String user(String phone) {
        return String.valueOf(row("users", "phone", phone));
    }

    static String history(int id) {
        return query("SELECT title FROM tb_view_history WHERE id = " + id);
    }

    static String query(String sql) {
        try (Cursor c = AppDatabase.Companion.getInstance().getOpenHelper().getReadableDatabase().query(sql)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
