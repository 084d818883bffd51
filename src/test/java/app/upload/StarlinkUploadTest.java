/*
 * Each test runs against a local BackendServer and points the app.server property at it. It sends
 * events by running a ReportTask directly, so caching and upload finish before the asserts. setUp
 * drops the cache and registers channel "5" as init does; tearDown restores app.server.
 */
package app.upload;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import com.zaltatro.protobuf.bean.PuluTobMobileActionVo.PuluTobMobileAction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import cn.renneno.music.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.cache.CacheManager;
import backend.BackendServer;
import channel.ChannelRegistry;
import collect.DataCollector;
import collect.ReportTask;
import report.ReportData;
import sdk.core.AppContextHolder;

/** Cached events go out in protobuf packets of at most 50, in order, and leave the cache once sent. */
@RunWith(AppTestRunner.class)
public class StarlinkUploadTest {
    /**
     * The PULU source code as a string, the form the cache and the channel use.
     */
    private static final String PULU = UploadSource.PULU.getCode() + "";
    private BackendServer server;
    /**
     * Read when the test object is built, before setUp overwrites it, so tearDown can restore or
     * clear it.
     */
    private final String appServer = System.getProperty("app.server");

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port.
        server = BackendServer.start(0);
        System.setProperty("app.server", server.baseUrl());
        AppContextHolder.setAppContext(RuntimeEnvironment.getApplication());
        // Drops the shared CacheManager left by an earlier test.
        CacheManager.instance = null;
        app.config.SdkConfig.uploadSource = UploadSource.PULU.getCode();
        ChannelRegistry.instance.register("5",
                new ChannelRegistry.Channel(new PuluActionCollector(), new StarlinkSender(), PULU));
    }

    @After
    public void tearDown() {
        server.stop();
        if (appServer == null) System.clearProperty("app.server"); else System.setProperty("app.server", appServer);
    }

    /**
     * Encodes an action with only its event id set, as Base64 text, the form ReportData.data
     * carries.
     */
    private static String action(String eventId) {
        byte[] bytes = PuluTobMobileAction.newBuilder().setEventId(eventId).build().toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    private static void report(String eventId) {
        new ReportTask(DataCollector.instance,
                new ReportData("5", PULU, action(eventId), System.currentTimeMillis())).run();
    }

    @Test
    public void cachedEventsAreSentInBatchesAndDeleted() {
        // Fifty records of this source, with times 0 to 49, are already cached before the report.
        for (int i = 0; i < 50; i++) {
            CacheManager.getInstance().insert(PULU, action("old" + i), i);
        }
        CacheManager.getInstance().insert("1", action("other"), 0);
        // One new event makes 51; at 50 per packet that is two packets, the new one alone in the
        // second.
        report("new");

        assertEquals(2, server.pulu.packets.size());
        assertEquals(50, server.pulu.packets.get(0).getPuluTobMobileActionCount());
        // Order holds: the oldest cached record leads the first packet.
        assertEquals("old0", server.pulu.packets.get(0).getPuluTobMobileAction(0).getEventId());
        assertEquals("new", server.pulu.packets.get(1).getPuluTobMobileAction(0).getEventId());
        assertEquals(0, CacheManager.getInstance().query(PULU, 100).size());
        // Another source's record is neither packed nor deleted.
        assertEquals(1, CacheManager.getInstance().query("1", 100).size());
    }

    @Test
    public void aFailedSendStaysCachedAndGoesWithTheNext() throws Exception {
        // With the server down the send fails and the event must stay cached.
        server.stop();
        report("first");
        assertEquals(1, CacheManager.getInstance().query(PULU, 100).size());

        // A new server gets a new port, so app.server is set again.
        server = BackendServer.start(0);
        System.setProperty("app.server", server.baseUrl());
        report("second");
        // The cached event and the new one leave together in one packet, oldest first.
        assertEquals(1, server.pulu.packets.size());
        assertEquals(2, server.pulu.packets.get(0).getPuluTobMobileActionCount());
        assertEquals("first", server.pulu.packets.get(0).getPuluTobMobileAction(0).getEventId());
        assertEquals(0, CacheManager.getInstance().query(PULU, 100).size());
    }
}
