package app.upload;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import com.sun.net.httpserver.HttpServer;
import com.zaltatro.protobuf.bean.PuluTobMobileActionVo.PuluTobMobileAction;
import com.zaltatro.protobuf.bean.PuluTobMobileActionVo.PuluTobMobileActions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.cache.CacheManager;
import channel.ChannelRegistry;
import collect.DataCollector;
import collect.ReportTask;
import report.ReportData;
import sdk.core.AppContextHolder;

/** Cached events go out in protobuf packets of at most 50, in order, and leave the cache once sent. */
@RunWith(RobolectricTestRunner.class)
public class StarlinkUploadTest {
    private static final String PULU = UploadSource.PULU.getCode() + "";
    private final List<PuluTobMobileActions> received = new ArrayList<>();
    private volatile boolean accepting = true;
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/opern/v1/sdk/action/upload", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] chunk = new byte[4096];
                for (int n; (n = in.read(chunk)) > 0; ) body.write(chunk, 0, n);
            }
            if (accepting) received.add(PuluTobMobileActions.parseFrom(body.toByteArray()));
            byte[] answer = ("{\"status\":" + (accepting ? 1 : 0) + ",\"errcode\":0}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(answer); }
        });
        server.start();
        System.setProperty("app.server", "http://127.0.0.1:" + server.getAddress().getPort());
        AppContextHolder.setAppContext(RuntimeEnvironment.getApplication());
        CacheManager.instance = null;
        app.config.SdkConfig.uploadSource = UploadSource.PULU.getCode();
        ChannelRegistry.instance.register("5",
                new ChannelRegistry.Channel(new PuluActionCollector(), new StarlinkSender(), PULU));
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("app.server");
    }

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
        for (int i = 0; i < 50; i++) {
            CacheManager.getInstance().insert(PULU, action("old" + i), i);
        }
        CacheManager.getInstance().insert("1", action("other"), 0);
        report("new");

        assertEquals(2, received.size());
        assertEquals(50, received.get(0).getPuluTobMobileActionCount());
        assertEquals("old0", received.get(0).getPuluTobMobileAction(0).getEventId());
        assertEquals("new", received.get(1).getPuluTobMobileAction(0).getEventId());
        assertEquals(0, CacheManager.getInstance().query(PULU, 100).size());
        // Another source's record is neither packed nor deleted.
        assertEquals(1, CacheManager.getInstance().query("1", 100).size());
    }

    @Test
    public void aRefusedBatchStaysCachedAndGoesWithTheNext() {
        accepting = false;
        report("first");
        assertEquals(1, CacheManager.getInstance().query(PULU, 100).size());

        accepting = true;
        report("second");
        assertEquals(1, received.size());
        assertEquals(2, received.get(0).getPuluTobMobileActionCount());
        assertEquals("first", received.get(0).getPuluTobMobileAction(0).getEventId());
        assertEquals(0, CacheManager.getInstance().query(PULU, 100).size());
    }
}
