package cn.renneno.music.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import cn.renneno.music.AppTestRunner;
import cn.renneno.music.R;
import cn.renneno.music.api.Api;
import cn.renneno.music.utils.UrlRouter;

/** Job 74: web pages by renrevel://web/site and http links, links inside a page, and downloads from a page. */
@RunWith(AppTestRunner.class)
public class WebJobsTest {

    @Test
    public void webPagesLinksAndDownloads() {
        Context app = RuntimeEnvironment.getApplication();
        String page = Api.Endpoints.getContactUrl();
        // The page address is encoded so that its own ?, & and : stay inside the url parameter
        // instead of splitting the outer query.
        UrlRouter.INSTANCE.handleUrl(app, "renrevel://web/site?keepScreenOn=true&url=" + Uri.encode(page), null, null);
        // The router started the activity from the application context, so the intent is recorded
        // on the application's shadow.
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, link).setup().get();
        WebView view = web.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(view);
        // The activity adds a service_type query to the address it loads. The first argument is
        // the failure message, so a failure shows the actual URL.
        assertTrue(shadow.getLastLoadedUrl(), shadow.getLastLoadedUrl().startsWith(page + "?service_type="));
        // keepScreenOn=true in the link sets FLAG_KEEP_SCREEN_ON on the activity's window.
        assertTrue((web.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        // An http link opens the same screen with the address as its extra.
        UrlRouter.INSTANCE.handleUrl(app, Api.Endpoints.getPrivacyUrl(), null, null);
        Intent http = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), http.getComponent().getClassName());
        assertEquals(Api.Endpoints.getPrivacyUrl(), http.getStringExtra("url"));

        // Inside the page: http links load in place, renrevel links open their screen for a result.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(view, Api.Endpoints.getProtocolUrl()));
        assertTrue(shadow.getLastLoadedUrl().startsWith(Api.Endpoints.getProtocolUrl() + "?service_type="));
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(view, "renrevel://contact"));
        // A renrevel link is passed to the router and opened for a result, and the recorded intent
        // carries it as its data string.
        assertEquals("renrevel://contact", shadowOf(web).getNextStartedActivityForResult().intent.getDataString());

        // A download asks for storage, then goes through DownloadManager; its completion opens the file.
        shadowOf(web.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Same host as the page, with the path swapped for an APK path.
        String apk = page.replace("/public/web/webmobile/workbench/contact.html", "/res/apk/app-2.4.0.apk");
        shadow.getDownloadListener().onDownloadStart(apk, "ua", "attachment; filename=app-2.4.0.apk",
                "application/octet-stream", 22);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        DownloadManager downloads = (DownloadManager) web.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadowDownloads = shadowOf(downloads);
        assertEquals(1, shadowDownloads.getRequestCount());
        android.database.Cursor queued = downloads.query(new DownloadManager.Query());
        assertTrue(queued.moveToFirst());
        // The shadow keeps each enqueued request under the id that the query cursor reports, so
        // that id links the cursor row to its request.
        DownloadManager.Request request = shadowDownloads.getRequest(queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID)));
        assertNotNull(request);
        assertEquals(Uri.parse(apk), shadowOf(request).getUri());
    }
}
