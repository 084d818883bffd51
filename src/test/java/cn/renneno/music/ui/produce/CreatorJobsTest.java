/*
 * Drives the creator's screens through Robolectric: uploading a score, the workbench list,
 * creating a course step by step, and resuming an unfinished video upload at start. Unlike the
 * other job tests it carries its own helpers. waitFor polls a condition with real sleeps while
 * advancing the main looper, logIn repeats the password login until the account settles on the
 * expected uid, and onWorker runs database calls on another thread and returns their result.
 * Pickers, croppers and the trimmer are answered by hand through pick and receiveResult, and
 * logOut keeps pumping the looper after every test.
 */
package cn.renneno.music.ui.produce;

import static cn.renneno.music.ui.JobSteps.table;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zhihu.matisse.Matisse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import cn.renneno.music.AppTestRunner;
import cn.renneno.music.R;
import cn.renneno.music.api.Api;
import cn.renneno.music.binding.ProduceCourseItemBinding;
import cn.renneno.music.binding.ProduceCourseItemBinding3;
import cn.renneno.music.binding.ProduceCourseBinding;
import cn.renneno.music.binding.ProduceGistBarBinding;
import cn.renneno.music.db.AppDatabase;
import cn.renneno.music.db.upload.ImageUploadTask;
import cn.renneno.music.db.upload.UploadVideoDao;
import cn.renneno.music.ui.main.MainActivity;
import cn.renneno.music.network.utils.SimpleRequestKt;
import cn.renneno.music.ui.JobSteps;
import cn.renneno.music.ui.auth.AuthAccount;
import cn.renneno.music.ui.detail.singlecourse.DetailSingleCourseActivity;
import cn.renneno.music.ui.upload.UploadScoreActivity;
import kotlin.Unit;

/** The creator: upload a score (49), the workbench list (50), a new course (51), unfinished uploads at start (14); job 52 is in LessonVideoJobTest. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CreatorJobsTest {

    /** Logs out and lets the work this started (the page cache cleared off the main thread, list loads) finish here. */
    @After
    public void logOut() throws Exception {
        AuthAccount.INSTANCE.logout();
        // Twenty rounds of a 50 ms sleep and a 50 ms idle give background work real time and let
        // its results reach the main thread before the next test.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /** Job 49: name, author, category, a cover and two pages from the picker; each image is uploaded, then the score. */
    @Test
    public void aScoreIsUploaded() throws Exception {
        // The test expects this phone to log in as uid 2.
        logIn("13800000002", 2);
        // The camera and storage permissions are granted up front, so no runtime permission
        // request interrupts the picker flow.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UploadScoreActivity upload = Robolectric.buildActivity(UploadScoreActivity.class).setup().get();
        ((EditText) upload.findViewById(R.id.name)).setText("h7 上传的曲谱");
        ((EditText) upload.findViewById(R.id.author)).setText("h7 作者");
        // The type button is tapped again on each poll until a dialog is showing, so a tap that
        // opened nothing is simply retried.
        waitFor(() -> {
            upload.findViewById(R.id.type).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // The first category was chosen, and its name must now fill the type field.
        assertFalse(((TextView) upload.findViewById(R.id.type)).getText().toString().isEmpty());

        // The cover slot goes through the two explanation dialogs and then receives one image from
        // the picker.
        upload.findViewById(R.id.layout_add).performClick();
        agreeTwice();
        pick(upload, image(upload, "cover"));
        RecyclerView pages = upload.findViewById(R.id.list);
        // The RecyclerView is measured and laid out by hand at 1080 by 1920 so its rows exist as
        // children before child 0 is tapped.
        pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 1080, 1920);
        pages.getChildAt(0).performClick();
        agreeTwice();
        // Three pages come back in one answer, in the order they must later be sent.
        pick(upload, image(upload, "p1"), image(upload, "p2"), image(upload, "p3"));
        ShadowLooper.idleMainLooper();
        // It is laid out again so the new rows are children, and child 2 holds the remove button
        // tapped below.
        pages.layout(0, 0, 1080, 1920);
        View remove = pages.getChildAt(2).findViewById(R.id.delete); // p3's remove, tapped twice before the grid is laid out again
        // Both taps reach the same view before any relayout, and the item count afterwards must
        // show that only one item went.
        remove.performClick();
        remove.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3, pages.getAdapter().getItemCount());

        Toolbar toolbar = upload.findViewById(R.id.toolbar);
        // performIdentifierAction returns true only if the upload menu item handled the call.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.menu_item_upload, 0));
        waitFor(upload::isFinishing);
        assertEquals("上传成功", String.valueOf(ShadowToast.getTextOfLatestToast()));
        String uploads = table("score_uploads");
        assertTrue(uploads, uploads.contains("h7 上传的曲谱"));
        String sent = JobSteps.row("score_uploads", "name", "h7 上传的曲谱").get("pages").toString();
        // Each uploaded page name carries its index as _0-, _1- and so on; indexOf > 0 requires
        // _0- to be present and not at the very start, and it must come before _1-.
        assertTrue(sent, sent.indexOf("_0-") > 0 && sent.indexOf("_0-") < sent.indexOf("_1-")); // pages in the order picked
    }

    /** Job 50: own courses by state (draft, rejected with its reason, live) open their screens; a draft is deleted from its sheet. */
    @Test
    public void workbenchListsAndDeletes() throws Exception {
        logIn("13800000001", 1);
        // The draft is created straight through the API, and its id is needed to check the link
        // the list opens.
        int draft = Api.Endpoints.getApiService().addSingleOpernCourse("h7 草稿课", "", "h7", "9.9", "新手", "入门")
                .execute().body().getDatas();
        // The main screen is opened on its account tab by link so that the workbench entry exists.
        org.robolectric.android.controller.ActivityController<MainActivity> mine = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("renrevel://main/account"))).setup();
        waitFor(() -> mine.get().findViewById(R.id.workbench) != null);
        mine.get().findViewById(R.id.workbench).performClick(); // 创作者工作台: the page linking to the list below
        // The workbench entry starts a screen whose link must carry the workbench address as its
        // url parameter.
        assertEquals(Api.Endpoints.workbenchUrl(), Uri.parse(shadowOf(mine.get()).getNextStartedActivity().getDataString()).getQueryParameter("url"));
        // The main screen is torn down before the list opens, so its loading does not run on into
        // the rest of the test.
        mine.pause().stop().destroy();
        Activity list = Robolectric.buildActivity(ProduceListActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("renrevel://workbench/list"))).setup().get();
        // Both the new draft and the rejected course must arrive from the backend before the rows
        // are checked.
        waitFor(() -> row(list, "h7 草稿课") != null && row(list, "卡农 钢琴精讲") != null);
        assertEquals("未提交", row(list, "h7 草稿课").time.getText().toString());
        assertEquals("已发布", row(list, "小星星 单曲精讲").time.getText().toString());

        // A draft opens the create screen read-only for its own id, while the rejected course, id
        // 6, opens it editable after its reason dialog.
        row(list, "h7 草稿课").getRoot().performClick();
        assertEquals("renrevel://workbench/create?id=" + draft + "&editable=false",
                shadowOf(list).getNextStartedActivity().getDataString());
        row(list, "小星星 单曲精讲").getRoot().performClick();
        assertEquals("renrevel://detail/single_course/3", shadowOf(list).getNextStartedActivity().getDataString());
        ProduceCourseItemBinding3 rejected = row(list, "卡农 钢琴精讲");
        assertEquals("未通过", rejected.time.getText().toString());
        rejected.getRoot().performClick();
        ShadowLooper.idleMainLooper();
        // The rejection reason is a fragment tagged auditRejected, and the idle lets it be added
        // first.
        View reason = ((AppCompatActivity) list).getSupportFragmentManager().findFragmentByTag("auditRejected").requireView();
        waitFor(() -> textIn(reason).contains("示范视频画面不清晰"));
        reason.findViewById(R.id.ok).performClick();
        assertEquals("renrevel://workbench/create?id=6&editable=true", shadowOf(list).getNextStartedActivity().getDataString());

        // The row's me view opens a sheet; the sheet's binding is found from its guitar_bg view,
        // and its subtitle entry starts a deletion that asks for confirmation.
        row(list, "h7 草稿课").me.performClick();
        ProduceCourseItemBinding sheet = DataBindingUtil.findBinding(
                ShadowDialog.getLatestDialog().findViewById(R.id.guitar_bg));
        sheet.subtitleView.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "删除成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        waitFor(() -> row(list, "h7 草稿课") == null);
        // The backend's courses table must no longer hold the draft.
        assertFalse(table("courses").contains("h7 草稿课"));
    }

    /** Job 14: at start an unfinished course-video upload (tb_upload_video) is offered again; agreeing restarts it. */
    @Test
    public void unfinishedUploadsAreResumedAtStart() throws Exception {
        // A bare activity supplies the cache directory for the file the task points at.
        String video = image(Robolectric.setupActivity(Activity.class), "lesson");
        UploadVideoDao dao = AppDatabase.Companion.getInstance().getUploadVideoDao();
        // The task for course 9714 is inserted off the main thread before MainActivity starts, so
        // the start-up check finds it.
        onWorker(() -> dao.insert(new ImageUploadTask(9714, video, "", "", 0L, 0L, 3000L, -1, 0)));
        org.robolectric.android.controller.ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
        try {
            main.setup();
            waitFor(() -> resumeDialog() != null);
            // android.R.id.button1 is the dialog's positive button, and the restart shows up as a
            // crop path written into the stored task.
            resumeDialog().findViewById(android.R.id.button1).performClick();
            waitFor(() -> !onWorker(() -> dao.getByCoursePath(9714, video)).getCropPath().isEmpty());
        } finally {
            main.pause().stop().destroy(); // its home feed stops loading into later tests
            // The tasks for course 9714 are removed even when the test failed, so no later
            // start-up offers them again.
            onWorker(() -> { dao.deleteByCourse(9714); return null; });
        }
    }

    /**
     * Job 51: a new course through its info step (title, singer, price, cover through picker and cropper, crowd and
     * target on their own steps; submitting with the crowd step still empty is refused once), then its outline (a
     * video for each part, picked and trimmed, named on the video info step; knowledge points), submitted for review.
     */
    @Test
    public void aCourseIsCreatedThroughItsSteps() throws Exception {
        logIn("13800000001", 1);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ProduceCourseActivity create = Robolectric.buildActivity(ProduceCourseActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("renrevel://workbench/create"))).setup().get();
        // The idle lets the nav host show its first step, the info step.
        ShadowLooper.idleMainLooper();
        View info = step(create).requireView();
        ProduceCourseBinding binding = DataBindingUtil.getBinding(info);
        ((EditText) info.findViewById(R.id.name)).setText("h7 新课程");
        ((TextView) info.findViewById(R.id.author)).setText("h7 歌手");
        // The price button is retried on each poll until its dialog shows, and then the first
        // price is chosen.
        waitFor(() -> {
            info.findViewById(R.id.price).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();

        // The cover passes through the two explanation dialogs, the picker and then the cropper,
        // whose result the test supplies as a second image.
        binding.cover.performClick();
        agreeTwice();
        pick(create, image(create, "course-cover"));
        org.robolectric.shadows.ShadowActivity.IntentForResult crop = shadowOf(create).getNextStartedActivityForResult();
        shadowOf(create).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(image(create, "course-cropped")))));
        ProduceCourseViewModel model = new androidx.lifecycle.ViewModelProvider(create).get(ProduceCourseViewModel.class);
        // The cover counts as set once the view model holds its URL.
        waitFor(() -> model.getCoverUrl().getValue() != null);

        // The crowd step is still empty, so submitting is refused with this toast.
        binding.submitButton.performClick();
        assertEquals("请填写适用人群", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // The crowd is saved with that step's menu_save item and the target with its confirm item,
        // and each returns to the info step.
        fillStep(create, R.id.crowd, R.id.menu_save, "刚入门的吉他爱好者");
        fillStep(create, R.id.target, R.id.confirm, "学会弹唱整首歌");
        View back = step(create).requireView();
        assertEquals("刚入门的吉他爱好者", ((TextView) back.findViewById(R.id.crowd)).getText().toString());
        ProduceCourseBinding saved = DataBindingUtil.getBinding(back);
        // The second submit saves the course; the binding's position turns non-zero once it is
        // set, and the test later uses it as the course key for the upload table.
        saved.submitButton.performClick();
        waitFor(() -> table("courses").contains("h7 新课程"));
        waitFor(() -> saved.getPosition() != 0);
        // The more menu item opens the draft's preview, which must show the course name.
        assertTrue(((Toolbar) back.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.more, 0)); // the draft's preview
        JobSteps.text(JobSteps.next(create, DetailSingleCourseActivity.class).getWindow().getDecorView(), "h7 新课程");

        // The outline: the preview straight from the picker, the other parts through the video info step; once the
        // videos are uploaded, the knowledge points; then the whole course goes to review.
        saved.coverButton.performClick();
        // The outline step's list, whose rows are looked up by position.
        RecyclerView outline = step(create).requireView().findViewById(R.id.recycler_view);
        // Parts 1, 3 and 5 each get a video: the row's icon opens a dialog whose 上传视频 entry leads
        // to the explanation dialogs, the picker and the trimmer.
        for (int bar : new int[]{1, 3, 5}) {
            ((ProduceGistBarBinding) DataBindingUtil.getBinding(cn.renneno.music.ui.Steps.row(outline, bar))).icon.performClick();
            JobSteps.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "上传视频").performClick();
            agreeTwice();
            pick(create, video(create, "part" + bar));
            org.robolectric.shadows.ShadowActivity.IntentForResult trim = shadowOf(create).getNextStartedActivityForResult();
            // The trimmer is started by hand from the intent the course screen sent, and its ok
            // result is handed back as the course screen's activity result.
            ProduceCropActivity trimmer = Robolectric.buildActivity(ProduceCropActivity.class, trim.intent).setup().get();
            trimmer.findViewById(R.id.ok).performClick();
            shadowOf(create).receiveResult(trim.intent, Activity.RESULT_OK, shadowOf(trimmer).getResultIntent());
            // Part 1 goes straight back to the outline, while the others pass through the video
            // info step, whose save button is clicked only once it has a listener.
            if (bar > 1) {
                View videoInfo = step(create).requireView();
                waitFor(() -> videoInfo.findViewById(R.id.save).hasOnClickListeners());
                ((EditText) videoInfo.findViewById(R.id.title)).setText("h7 第" + bar + "节");
                videoInfo.findViewById(R.id.save).performClick();
            }
            // A part is done once the outline is shown again and the row after it has become a
            // progress row.
            waitFor(() -> step(create) instanceof ProduceEditGistFragment && DataBindingUtil.getBinding(
                    cn.renneno.music.ui.Steps.row(outline, bar + 1)) instanceof cn.renneno.music.binding.GistProgressBinding);
        }
        UploadVideoDao dao = AppDatabase.Companion.getInstance().getUploadVideoDao();
        // All three stored tasks for this course must reach status 4 before the test moves on to
        // the knowledge points.
        waitFor(() -> onWorker(() -> dao.getByCourse(saved.getPosition())).stream().filter(t -> t.getStatus() == 4).count() == 3);
        ((cn.renneno.music.binding.ProduceGistBinding2) DataBindingUtil.getBinding(cn.renneno.music.ui.Steps.row(outline, 0)))
                .contentText.performClick();
        // Row 0's content text opened the knowledge step, and the point tapped in its row 3 is the
        // one the backend must store as knowledge_ids [3].
        View knowledge = step(create).requireView();
        JobSteps.text(cn.renneno.music.ui.Steps.row(knowledge.findViewById(R.id.recycler_view), 3), "扫弦节奏").performClick();
        assertTrue(((Toolbar) knowledge.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.btn_save, 0));
        // The test uses the toolbar's first ImageButton to go back to the outline.
        cn.renneno.music.ui.Steps.first(step(create).requireView().findViewById(R.id.toolbar), android.widget.ImageButton.class).performClick();
        View outlineDone = step(create).requireView();
        ProduceCourseBinding review = DataBindingUtil.getBinding(outlineDone);
        // Ticking the check starts the outline check, and confirm is tapped only after
        // gistResult's first value is true.
        review.checked.performClick();
        waitFor(() -> model.getGistResult().getValue() != null && model.getGistResult().getValue().getFirst());
        review.confirmButton.performClick();
        waitFor(() -> "提交成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        com.google.gson.JsonObject sent = JobSteps.row("courses", "name", "h7 新课程");
        // The backend row must show state 2, one knowledge point, the named parts 3 and 5, and a
        // non-empty example video.
        assertEquals(2, sent.get("state").getAsInt());
        assertEquals("[3]", sent.get("knowledge_ids").toString());
        assertTrue(sent.toString(), sent.get("lessons").toString().contains("h7 第3节") && sent.get("lessons").toString().contains("h7 第5节"));
        assertFalse(sent.get("example_video").getAsString().isEmpty());
    }

    // ---- helpers

    static androidx.fragment.app.Fragment step(AppCompatActivity screen) {
        // The idle lets pending navigation complete first, so the fragment returned is the step
        // the nav host is showing now.
        ShadowLooper.idleMainLooper();
        return screen.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Opens a step from the info step's row, types the text and saves it with the step's menu item. */
    private static void fillStep(AppCompatActivity screen, int row, int save, String text) {
        step(screen).requireView().findViewById(row).performClick();
        View page = step(screen).requireView();
        ((EditText) page.findViewById(R.id.content)).setText(text);
        assertTrue(((Toolbar) page.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(save, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Only laid-out children are searched, and null means no attached row of this binding type has
     * exactly that title.
     */
    private static ProduceCourseItemBinding3 row(Activity list, String name) {
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        for (int i = 0; i < rows.getChildCount(); i++) {
            Object b = DataBindingUtil.getBinding(rows.getChildAt(i));
            if (b instanceof ProduceCourseItemBinding3 && name.contentEquals(((ProduceCourseItemBinding3) b).title.getText())) {
                return (ProduceCourseItemBinding3) b;
            }
        }
        return null;
    }

    private static Dialog resumeDialog() {
        // Every dialog shown so far is checked, not just the latest, since other dialogs may open
        // after the resume dialog.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && textIn(d.getWindow().getDecorView()).contains("您有课程没有上传完成")) return d;
        }
        return null;
    }

    /**
     * Collects a view tree's text: a TextView gives its own text, a ViewGroup joins its children's
     * text with a newline after each, and any other view gives nothing.
     */
    private static String textIn(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder s = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                s.append(textIn(((android.view.ViewGroup) v).getChildAt(i))).append('\n');
            }
        }
        return s.toString();
    }

    /** Agrees to the storage explanation, then to the camera one. */
    private static void agreeTwice() {
        // Each round confirms whatever dialog is latest, and the idle lets the next dialog or the
        // picker appear before the following round.
        for (int i = 0; i < 2; i++) {
            Dialog d = ShadowDialog.getLatestDialog();
            ((androidx.appcompat.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
        }
    }

    /** Hands the picker's answer (the chosen paths) back to the screen that asked. */
    private static void pick(Activity screen, String... paths) {
        // The most recent for-result request is asserted to exist, so a picker that never opened
        // fails here.
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull(asked);
        // The paths go back in the given order under Matisse's selection-path extra.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Arrays.asList(paths))));
    }

    private static String image(Activity a, String name) throws Exception {
        // Files are named h7-<name>.png in the cache dir, so reusing a name overwrites the earlier
        // file.
        File f = new File(a.getCacheDir(), "h7-" + name + ".png");
        // A 60 by 80 bitmap of one colour is written as PNG, which is lossless, so the quality of
        // 100 has no effect.
        Bitmap b = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }

    /** A video file at a new path, whose track, size and first frame the media framework (Robolectric's) reads. */
    private static String video(Activity a, String name) throws Exception {
        // The PNG is written first, and the same path ending in .mp4 is what the media shadows
        // learn about: 60 by 80, a duration of 0 and one frame at time 0.
        String path = image(a, name).replace(".png", ".mp4");
        media(path);
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(path, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "60");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(path, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "80");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(path, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "0");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(path, 0, Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888));
        return path;
    }

    static void media(String path) {
        // Registers one H.264 track of 1280 by 720 with 4096 bytes of sample data for this path in
        // the extractor shadow.
        org.robolectric.shadows.ShadowMediaExtractor.addTrack(org.robolectric.shadows.util.DataSource.toDataSource(path),
                android.media.MediaFormat.createVideoFormat("video/avc", 1280, 720), new byte[4096]);
    }

    /** Logs in as the login screen does; again if a late answer from the start-up refresh logged the user out. */
    private static void logIn(String phone, int uid) throws Exception {
        // Up to three attempts are made, each only while the account is not yet on this uid.
        for (int attempt = 0; attempt < 3 && !loggedInAs(uid); attempt++) {
            // The success callback saves the user info as the login screen does, and it returns
            // Unit because it is a Kotlin function.
            SimpleRequestKt.doRequest(Api.Endpoints.getApiService().loginByPassword(phone, "123456"), null,
                    data -> {
                        AuthAccount.INSTANCE.saveUserInfo(data.getList());
                        return Unit.INSTANCE;
                    });
            // Up to 100 rounds of 50 ms wait for the login to land.
            for (int i = 0; i < 100 && !loggedInAs(uid); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
            // Ten more rounds always follow, so a late start-up refresh that logs the user out
            // shows before the loop checks again.
            for (int i = 0; i < 10; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
        }
        assertTrue(loggedInAs(uid));
    }

    private static boolean loggedInAs(int uid) {
        // The user must be logged in and the saved user's uid must match, and
        // Integer.valueOf(uid).equals also copes with a null uid.
        return AuthAccount.INSTANCE.isLoggedIn() && AuthAccount.INSTANCE.getUserInfoLiveData().getValue() != null
                && Integer.valueOf(uid).equals(AuthAccount.INSTANCE.getUserInfoLiveData().getValue().getUid());
    }

    static <T> T onWorker(java.util.concurrent.Callable<T> work) {
        try {
            // Each call makes a new single-thread executor and blocks on its result; any failure,
            // including the work's own exception wrapped by the future, becomes an AssertionError.
            return java.util.concurrent.Executors.newSingleThreadExecutor().submit(work).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void onWorker(Runnable work) {
        // Wraps the Runnable as a Callable that returns null.
        onWorker(() -> { work.run(); return null; });
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of a 50 ms sleep plus a 50 ms looper idle, about 10 s of sleeping,
        // after which the condition is asserted once more so a timeout fails the test.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertTrue(condition.getAsBoolean());
    }
}
