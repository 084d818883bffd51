/*
 * Tests the sheet player library's file handling against a local HttpServer. Creating the player
 * is stopped by a licence check. UrlCacheLoader downloads each address once and then serves it
 * from the cache. SheetPlayerUpdater unpacks a downloaded zip and refuses one with an entry
 * outside its folder. The handler reads the body and status fields at request time, and hits
 * counts requests so the tests can check cache use. fetch makes the loader's callback blocking by
 * idling the main looper, and zip builds archives in memory.
 */
package renrevel.library.sheetplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import cn.renneno.music.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class SheetPlayerTest {
    /**
     * A minimal empty MusicXML score, enough to compare downloaded contents byte for byte.
     */
    private static final String XML = "<?xml version=\"1.0\"?><score-partwise version=\"3.1\"/>";

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Counts the requests that reach the server. It is incremented on the server's thread, so it
     * is atomic.
     */
    private final AtomicInteger hits = new AtomicInteger();
    private HttpServer server;
    private byte[] body;
    private int status = 200;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and url reads that port back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            // Status and body are read for each request, so a test can change them between
            // fetches. body must be set before the first request.
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Test
    public void playerIsRefusedByTheLicenceCheck() {
        try {
            // Creation must throw SecurityException, and any other exception fails the test as an
            // error.
            PlayerApi.Companion.create(context);
            fail("the licence check let the player through");
        } catch (SecurityException expected) {
            // Nothing behind the check ran: the soundfonts were not copied.
            assertFalse(new File(context.getFilesDir(), "soundfont").exists());
        }
    }

    private File fetch(String url) throws InterruptedException {
        AtomicReference<File> result = new AtomicReference<>();
        AtomicBoolean done = new AtomicBoolean();
        // The callback receives the cached file, or null when the download failed, as the 404 case
        // shows.
        UrlCacheLoader.INSTANCE.downloadToCache(context, url, file -> {
            result.set(file);
            done.set(true);
            return Unit.INSTANCE;
        });
        // Idles the main looper so that a callback posted there runs. It gives up after about 5
        // seconds, 500 rounds of 10 ms, and then returns null.
        for (int i = 0; i < 500 && !done.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result.get();
    }

    @Test
    public void scoreIsFetchedOnceThenServedFromTheCache() throws Exception {
        body = XML.getBytes(StandardCharsets.UTF_8);
        File first = fetch(url("/score/1.xml"));
        assertNotNull(first);
        assertEquals(XML, new String(Files.readAllBytes(first.toPath()), StandardCharsets.UTF_8));
        assertEquals(1, hits.get());

        File second = fetch(url("/score/1.xml"));
        // For the same address the same cached file comes back, and the server is not asked again.
        assertEquals(first, second);
        assertEquals(1, hits.get());

        // Another address is another cache entry.
        assertFalse(first.equals(fetch(url("/score/2.xml"))));
        assertEquals(2, hits.get());

        // An error answer is not kept as the score: the next fetch asks again.
        status = 404;
        // A 404 gives null and leaves no cache entry, so the retry with status 200 downloads the
        // score and returns it.
        assertNull(fetch(url("/score/3.xml")));
        status = 200;
        assertEquals(XML, new String(Files.readAllBytes(fetch(url("/score/3.xml")).toPath()), StandardCharsets.UTF_8));
    }

    /**
     * The arguments alternate entry name and UTF-8 content, so their count must be even.
     */
    private static byte[] zip(String... namesAndContents) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zos = new ZipOutputStream(bytes)) {
            for (int i = 0; i < namesAndContents.length; i += 2) {
                zos.putNextEntry(new ZipEntry(namesAndContents[i]));
                zos.write(namesAndContents[i + 1].getBytes(StandardCharsets.UTF_8));
                zos.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    @Test
    public void updaterUnpacksTheDownloadedPlayerAndPrefersTheNewerVersion() throws Exception {
        File sheetDir = new File(context.getFilesDir(), "sheetplayer");
        // Before any update the player is served from the app's assets.
        assertEquals("/android_asset/sheetplayer", SheetPlayerUpdater.INSTANCE.getSheetPlayerDir(context));

        body = zip("config.json", "{\"version\":2}", "native.html", "<html>2</html>", "js/app.js", "x"); // no folder entry for js/
        // run is called directly, so the download and unpacking finish before the assertions.
        new SheetPlayerUpdater.UpdateTask(context, url("/sheetplayer-2.zip")).run();
        assertEquals("<html>2</html>",
                new String(Files.readAllBytes(new File(sheetDir, "native.html").toPath()), StandardCharsets.UTF_8));
        // The nested file is written although the zip has no entry for its js folder, so parent
        // folders are created as needed.
        assertTrue(new File(sheetDir, "js/app.js").exists());
        assertEquals(2, SheetPlayerUpdater.INSTANCE.readInstalledVersion(context));
        // Once a version is installed, the player folder switches from the assets to
        // files/sheetplayer.
        assertEquals(sheetDir.getAbsolutePath(), SheetPlayerUpdater.INSTANCE.getSheetPlayerDir(context));

        // A zip whose entry leaves the target folder is refused and the installed player stays.
        body = zip("config.json", "{\"version\":3}", "../../escaped.html", "x");
        new SheetPlayerUpdater.UpdateTask(context, url("/sheetplayer-3.zip")).run();
        // The refused archive neither raises the installed version nor removes the installed
        // files.
        assertEquals(2, SheetPlayerUpdater.INSTANCE.readInstalledVersion(context));
        assertTrue(new File(sheetDir, "native.html").exists());
        assertFalse(new File(context.getCacheDir(), "escaped.html").exists());
    }
}
