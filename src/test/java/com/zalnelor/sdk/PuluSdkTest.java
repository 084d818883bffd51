/*
 * Exercises PuluSdkManager end to end against the shared test backend: init with a host Provider,
 * a partner login, and a tracked event. The event must arrive in the backend's recorded packets
 * and then leave the SDK's local cache. The SDK manager is one per process, so setUp clears the
 * CacheManager and SdkPreferences singletons and they are rebuilt for this test's application.
 * Init, upload and cache clearing run off the test thread, so every wait goes through await, which
 * polls.
 */
package com.zalnelor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalnelor.sdk.bean.ILoginResult;
import com.zalnelor.sdk.bean.InitStatus;
import com.zalnelor.sdk.tool.IComTrackParamProvider;
import com.zaltatro.protobuf.bean.PuluTobMobileActionVo;
import com.zaltatro.protobuf.bean.PuluTobMobileActionVo.PuluTobMobileAction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import cn.renneno.music.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.cache.CacheManager;
import backend.BackendServer;
import backend.TestBackend;
import crypto.RsaEncryptor;
import device.SdkPreferences;

/**
 * The SDK against the gateway stand-in: init, partner login, and a tracked event that is uploaded. The SDK is one
 * per class loader and may have been initialised by an earlier test's application: it shares the one backend.
 */
@RunWith(AppTestRunner.class)
public class PuluSdkTest {
    private final BackendServer server = TestBackend.get();

    @Before
    public void setUp() {
        // Otherwise both singletons would keep the Context of an earlier test's application.
        CacheManager.instance = null;
        SdkPreferences.instance = null;
    }

    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Polls every 50 ms for at most 200 rounds, about 10 seconds, then asserts once more so
        // that a timeout fails as a normal assertion.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) Thread.sleep(50);
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void initLoginAndTrackReachTheGateway() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Provider provider = new Provider(context);
        PuluSdkManager manager = PuluSdkManager.getInstance();
        // The Provider serves both as the SDK provider and as the track parameter provider.
        manager.init(provider, provider);
        // Init runs asynchronously, and its live value turns to InitSucs once the backend has
        // answered.
        await(() -> manager.getInitValue().getData() instanceof InitStatus.InitSucs);
        assertTrue(((InitStatus.InitSucs) manager.getInitValue().getData()).getInitResult().isPidValid());

        ILoginResult login = manager.getLoginTool().login("u1", "{\"userId\":\"u1\"}");
        assertTrue(login.isNew());
        // The expiry is in seconds, so it is compared with the current time divided by 1000.
        assertTrue(login.getExpireTime() > System.currentTimeMillis() / 1000);
        // A second login with the same partner id returns the same userId, whatever extra JSON is
        // sent.
        assertEquals(login.getUserId(), manager.getLoginTool().login("u1", "{}").getUserId());

        manager.getTrackTool().track(context, "dau", Collections.singletonMap("type", "sdk-test"));
        await(() -> uploaded("sdk-test") != null);
        assertEquals("dau", uploaded("sdk-test").getEventId());
        // After the upload the event is removed from the local cache, so the query comes back
        // empty.
        await(() -> CacheManager.getInstance().query("66728279", 10).isEmpty());
    }

    private PuluTobMobileAction uploaded(String type) {
        // The recorded packets are copied before iterating, because the backend can append to them
        // while this loop runs.
        for (PuluTobMobileActionVo.PuluTobMobileActions packet : new java.util.ArrayList<>(server.pulu.packets)) {
            for (PuluTobMobileAction action : packet.getPuluTobMobileActionList()) {
                // Returns the first action, across all packets, whose type matches, or null when
                // none has arrived yet.
                if (type.equals(action.getType())) return action;
            }
        }
        return null;
    }

    /** The host's side: what a test app tells the SDK. */
    private static final class Provider implements IPuluSdkProvider, IComTrackParamProvider {
        private final Context context;

        Provider(Context context) { this.context = context; }

        /**
         * Fixed host values, and init reports this pid as valid in the test above.
         */
        @Override public long getPid() { return 100301; }
        @Override public String getPubKey() { return RsaEncryptor.serverPublicKey(); }
        @Override public long getBid() { return 1003; }
        @Override public String getBName() { return "b"; }
        @Override public String getPName() { return "p"; }
        @Override public Context getContext() { return context; }
        @Override public String getVersion() { return "1.0"; }
        @Override public String getSubVersion() { return "1"; }
        @Override public String getWindowState() { return "1"; }
        @Override public String getDeviceType() { return "0"; }
        @Override public int getBenefitType() { return 0; }
        @Override public String getConnectType() { return ""; }
        @Override public String getInstrumentUser() { return ""; }
        @Override public String getOpernLevelUser() { return ""; }
        @Override public String getUid() { return "u1"; }
        @Override public String getUserId() { return "u1"; }
    }
}
