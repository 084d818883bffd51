/*
 * Drives score PDF downloads end to end through the real screens against the test backend. Each
 * test logs in, opens screens by their app links and then waits on the download list until
 * FileDownloader has finished or failed the task. bindDownloadService must run before every test
 * so that FileDownloader reaches its service inside this process, and logOut unbinds it
 * afterwards. The private helpers read the list's first row and drive the sheet that a finished
 * row opens from its image.
 */
package cn.renneno.music.ui.my;

import static cn.renneno.music.ui.JobSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import androidx.databinding.DataBindingUtil;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.services.FileDownloadService;

import backend.TestBackend;
import cn.renneno.music.AppTestRunner;
import cn.renneno.music.R;
import cn.renneno.music.binding.RecordItemBinding;
import cn.renneno.music.ui.auth.AuthAccount;
import cn.renneno.music.ui.detail.single.DetailSingleActivity;
import cn.renneno.music.ui.my.download.PdfOriginActivity;
import cn.renneno.music.utils.DownloadUtils;

/** Job 58: a score's PDF downloaded from its detail screen, in "My downloads" and the PDF viewer. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
@SuppressWarnings("unchecked")
public class DownloadJobsTest {

    /**
     * The service's binder is built on the first test and kept in this static field, so every
     * later test in the class hands the same binder to the shadow application.
     */
    private static android.os.IBinder downloadService;

    /** FileDownloader's service bound in this process, as ScoreDetailJobsTest binds it. */
    @Before
    public void bindDownloadService() {
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService.class);
        // Only the first test creates the service, and onBind is called on it directly to get the
        // binder.
        if (downloadService == null) {
            downloadService = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind).create().get().onBind(bind);
        }
        // This is registered for every test because Robolectric gives each test a new application;
        // any bindService for this component then receives the stored binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(bind.getComponent(), downloadService);
    }

    @After
    public void logOut() {
        // Screens are closed before the downloader is unbound and the user logged out, so the next
        // test starts with no open screen and no bound downloader.
        closeAll();
        FileDownloader.getImpl().unBindService();
        AuthAccount.INSTANCE.logout();
    }

    /** Job 58: the detail's download lands in My downloads; the PDF opens in the viewer, is sent, then deleted. */
    @Test
    public void aDownloadedScoreOpensIsSentAndDeleted() throws Exception {
        logIn("13900005858");
        Activity detail = openLink("renrevel://detail/single/1");
        text(root(detail), "小星星");
        idleFor(450);
        // The detail screen's download button only queues the score; the toast confirms it was
        // queued, not that it finished.
        detail.findViewById(R.id.download).performClick();
        waitForToast("曲谱已添加至下载队列，请至我的下载里查看");

        Activity list = openLink("renrevel://my/download");
        // A one-element array lets the waiting lambda hand the row it found back to the test.
        View[] done = new View[1];
        // A row is only counted once it also has its item_image, because the sheet helper opens
        // from that image and the test treats it as the sign of a finished download.
        waitFor(() -> (done[0] = row(list)) != null && done[0].findViewById(R.id.item_image) != null);
        done[0].performClick();
        PdfOriginActivity viewer = next(list, PdfOriginActivity.class);
        assertEquals("小星星", ((TextView) viewer.findViewById(R.id.actionbar_title)).getText().toString());
        assertTrue(viewer.findViewById(R.id.pdfView).getHeight() > 0);
        // The viewer receives the file's path as its "file" extra, and the same File is checked
        // again after the row is deleted.
        File pdf = new File(viewer.getIntent().getStringExtra("file"));
        // %PDF is the header every PDF file starts with, so this shows the bytes on disk are a
        // PDF.
        assertTrue(new String(Files.readAllBytes(pdf.toPath())).startsWith("%PDF"));

        // The send sheet's footer entry shares to WeChat: the started intent is ACTION_SEND for
        // com.tencent.mm, and the stream's last path segment is the id, an underscore and the
        // title, here 1_小星星.pdf.
        sheet(done[0], R.id.send).findViewById(R.id.layout_footer).performClick();
        Intent wechat = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, wechat.getAction());
        assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());
        assertEquals("1_小星星.pdf", ((android.net.Uri) wechat.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
        // The second entry looks for a mail app, and the test device has none, so only the toast
        // appears.
        sheet(done[0], R.id.send).findViewById(R.id.layout_second).performClick();
        waitForToast("找不到邮件程序");

        // The details entry starts the score's detail screen, which must carry id 1.
        sheet(done[0], R.id.details);
        assertEquals(1, next(list, DetailSingleActivity.class).getIntent().getIntExtra("id", 0));
        // Deleting the only row leaves the list's empty view showing and removes the PDF from
        // disk.
        sheet(done[0], R.id.delete);
        waitFor(() -> list.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertFalse(pdf.exists());
    }

    /** Job 58: a download that failed while its score was offline is resumed from its row once the score is back. */
    @Test
    public void aFailedDownloadIsResumedFromItsRow() throws Exception {
        logIn("13900005858");
        Activity detail = openLink("renrevel://detail/single/4");
        text(root(detail), "平凡之路");
        // This is the same URL and file path the app uses for score 4, so the test can ask
        // FileDownloader about that very task.
        String url = TestBackend.get().baseUrl() + "/res/pdf/4.pdf";
        File pdf = new File(DownloadUtils.Companion.getInstance().buildFilePath(4, "pdf", "平凡之路"));
        List<?> scores;
        Object score;
        // Score 4 is taken out of the backend's scores table while the test holds the backend
        // object's monitor, so that its download fails.
        synchronized (TestBackend.get()) {
            scores = TestBackend.get().store.table("scores");
            // Rows are matched on their JSON text, and the trailing comma in "id":4, keeps ids
            // such as 40 or 41 from matching.
            score = scores.stream().filter(r -> r.toString().contains("\"id\":4,")).findFirst().get();
            scores.remove(score);
        }
        try {
            idleFor(450);
            detail.findViewById(R.id.download).performClick();
            // The download status for that url and path is polled until it reports error.
            waitFor(() -> DownloadUtils.Companion.getInstance().download(url, pdf.getPath()) == FileDownloadStatus.error);
        } finally {
            // The score is put back in finally, even when the wait failed, so later tests still
            // find it; it now sits at the end of the table.
            synchronized (TestBackend.get()) {
                ((List<Object>) scores).add(score);
            }
        }
        Activity list = openLink("renrevel://my/download");
        waitFor(() -> row(list) != null);
        RecordItemBinding failed = DataBindingUtil.getBinding(row(list));
        // The row's label is the mark of the failed download.
        assertEquals(View.VISIBLE, failed.label.getVisibility());
        // Tapping the failed row starts the download again, and the image appearing on the row
        // shows it finished now that score 4 is back.
        failed.getRoot().performClick();
        waitFor(() -> row(list).findViewById(R.id.item_image) != null);
        assertTrue(new String(Files.readAllBytes(pdf.toPath())).startsWith("%PDF"));
    }

    /** The first row of the download list, or null. */
    private static View row(Activity list) {
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.recycler_view);
        find(root(list), "");
        return rows.getChildCount() > 0 ? rows.getChildAt(0) : null;
    }

    /** Opens a downloaded row's sheet from its image and taps the sheet's button; returns the dialog that is shown next. */
    private static Dialog sheet(View row, int button) throws Exception {
        row.findViewById(R.id.item_image).performClick();
        // The sheet opened by the image is the latest dialog, and the dialog returned may be that
        // same sheet when the button opens nothing new.
        Dialog more = ShadowDialog.getLatestDialog();
        more.findViewById(button).performClick();
        // A short idle lets the button's dialog or screen appear before the latest dialog is read.
        idleFor(100);
        return ShadowDialog.getLatestDialog();
    }
}
