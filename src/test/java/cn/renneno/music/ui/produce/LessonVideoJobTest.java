/*
 * Drives one lesson video end to end under Robolectric. The test logs in, creates a course through
 * the API and opens the course editor by deep link, then chooses to shoot the preview. Robolectric
 * does not launch started activities, so the record and crop screens are built by hand from the
 * intents each one asks for, and their results are fed back in reverse order. It then polls the
 * upload DAO until the task is done and checks over HTTP that the server copy matches the trimmed
 * file's length. Finally it fires the completion notification's content intent to see which screen
 * it opens, and the @After hook logs out.
 */
package cn.renneno.music.ui.produce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import cn.renneno.music.AppTestRunner;
import cn.renneno.music.R;
import cn.renneno.music.api.Api;
import cn.renneno.music.binding.ProduceCourseBinding;
import cn.renneno.music.binding.ProduceGistBarBinding;
import cn.renneno.music.db.AppDatabase;
import cn.renneno.music.db.upload.ImageUploadTask;
import cn.renneno.music.db.upload.UploadVideoDao;
import cn.renneno.music.ui.JobSteps;
import cn.renneno.music.ui.Steps;

/**
 * Job 52, in a JVM of its own: the upload manager keeps the application it first met, which the
 * notification's tap goes through.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LessonVideoJobTest {

    @After
    public void logOut() {
        Steps.logOut();
    }

    /**
     * Job 52: the preview is recorded (the recorder stand-in), trimmed and uploaded through the OSS stand-in; the
     * server then holds the trimmed file, and the notification at the end opens the workbench list.
     */
    @Test
    public void aLessonVideoIsRecordedTrimmedAndUploaded() throws Exception {
        // The login comes before the API call and before any activity is built, so both run with
        // the signed-in session.
        JobSteps.logIn("13800000001");
        // The permissions are granted at the application level up front, but the record screen
        // still shows its own three dialogs, which the loop below confirms.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // execute() runs the call synchronously on the test thread; the returned course id feeds
        // both the deep link and the later DAO lookup.
        int course = Api.Endpoints.getApiService().addSingleOpernCourse("h7 录制课", "", "h7", "9.9", "新手", "入门")
                .execute().body().getDatas();
        // setup() takes the activity through create, start and resume, so its fragment view exists
        // before the binding is looked up.
        ProduceCourseActivity create = Robolectric.buildActivity(ProduceCourseActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("renrevel://workbench/create?id=" + course + "&editable=true"))).setup().get();
        ((ProduceCourseBinding) DataBindingUtil.getBinding(CreatorJobsTest.step(create).requireView())).coverButton.performClick();
        // Row 1 of the outline list is the preview entry; tapping its icon opens a dialog whose
        // option is picked by its text.
        RecyclerView outline = CreatorJobsTest.step(create).requireView().findViewById(R.id.recycler_view);
        ((ProduceGistBarBinding) DataBindingUtil.getBinding(Steps.row(outline, 1))).icon.performClick(); // the preview
        JobSteps.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍摄视频").performClick();

        // External storage is marked mounted before the recorder activity is built on the next
        // lines.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // The recorder is built from the intent the editor started for a result, because nothing
        // is launched on its own.
        Intent toRecord = shadowOf(create).getNextStartedActivityForResult().intent;
        ProduceRecordActivity record = Robolectric.buildActivity(ProduceRecordActivity.class, toRecord).setup().get();
        // Each pass taps one positive button, and idling the main looper afterwards lets the next
        // dialog appear.
        for (int i = 0; i < 3; i++) { // storage, microphone, camera
            ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
        }
        JobSteps.idleFor(1000); // the recorder is set up in the background
        assertEquals(View.GONE, record.findViewById(R.id.finish).getVisibility()); // nothing recorded to finish yet
        record.findViewById(R.id.start).performClick();
        assertTrue(record.findViewById(R.id.start).isSelected());
        // Advancing the main looper's clock six seconds gives the recording some length before the
        // second click stops it.
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
        record.findViewById(R.id.start).performClick();
        ShadowLooper.idleMainLooper();
        record.findViewById(R.id.finish).performClick();
        ShadowLooper.idleMainLooper();
        // The finish button starts the crop screen for a result; its "path" extra names the
        // recorded file, which is also the key the upload task is found by later.
        org.robolectric.shadows.ShadowActivity.IntentForResult trim = shadowOf(record).getNextStartedActivityForResult();
        String recorded = trim.intent.getStringExtra("path");
        // CreatorJobsTest.media is handed the recorded path before the crop screen is built from
        // the same intent.
        CreatorJobsTest.media(recorded);
        ProduceCropActivity crop = Robolectric.buildActivity(ProduceCropActivity.class, trim.intent).setup().get();
        crop.findViewById(R.id.ok).performClick();
        // Results go back in reverse: the crop result goes to the recorder, which must then be
        // finishing, and the recorder's result then goes to the course editor.
        shadowOf(record).receiveResult(trim.intent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        assertTrue(record.isFinishing());
        shadowOf(create).receiveResult(toRecord, Activity.RESULT_OK, shadowOf(record).getResultIntent());

        // The DAO is read on a worker thread through onWorker, and the loop retries until a task
        // for this course and path exists with status 4; a null task means nothing is stored yet.
        UploadVideoDao dao = AppDatabase.Companion.getInstance().getUploadVideoDao();
        JobSteps.waitFor(() -> {
            ImageUploadTask task = CreatorJobsTest.onWorker(() -> dao.getByCoursePath(course, recorded));
            return task != null && task.getStatus() == 4;
        });
        // The task is read again after the wait for its object key and crop path.
        ImageUploadTask task = CreatorJobsTest.onWorker(() -> dao.getByCoursePath(course, recorded));
        // The object is fetched from the server named by the app.server system property. For
        // example, a 1,000-byte crop needs a 200 response with a 1,000-byte body, and trimmed > 0
        // stops two empty files from matching.
        java.net.HttpURLConnection stored = (java.net.HttpURLConnection) new java.net.URL(
                System.getProperty("app.server") + "/oss/lzjoy/" + task.getObjectKey()).openConnection();
        assertEquals(200, stored.getResponseCode());
        long trimmed = new File(task.getCropPath()).length();
        assertTrue(trimmed > 0 && trimmed == stored.getContentLengthLong());
        android.app.NotificationManager notifications = create.getSystemService(android.app.NotificationManager.class);
        JobSteps.waitFor(() -> shadowOf(notifications).size() > 0);
        android.app.Notification done = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("上传完成", shadowOf(done).getContentTitle().toString());
        org.robolectric.shadows.ShadowApplication app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        // Clearing the started-activity queue first means that whatever is peeked after send() can
        // only come from the notification's PendingIntent.
        app.clearNextStartedActivities();
        done.contentIntent.send();
        JobSteps.waitFor(() -> app.peekNextStartedActivity() != null);
        assertEquals("renrevel://workbench/list", app.getNextStartedActivity().getDataString());
    }
}
