package cn.renneno.music.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import cn.renneno.music.AppTestRunner;
import cn.renneno.music.api.Api;
import cn.renneno.music.network.utils.SimpleRequestKt;
import kotlin.Unit;

@RunWith(AppTestRunner.class)
public class RequestRulesTest {

    /** A call that needs a login, made without one, reaches the error callback with the server's code, not a retry. */
    @Test
    public void aBusinessErrorReportsTheServersCodeAndMessage() throws Exception {
        AtomicReference<Object[]> error = new AtomicReference<>();
        SimpleRequestKt.doRequest(Api.Endpoints.getApiService().getUnreadMessage(),
                data -> { throw new AssertionError("no login, no data"); },
                (isReconnect, code, msg) -> { error.set(new Object[]{isReconnect, code, msg}); return Unit.INSTANCE; });
        for (int i = 0; i < 100 && error.get() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(error.get());
        assertEquals(String.valueOf(error.get()[2]), false, error.get()[0]);
        assertEquals(2, error.get()[1]);
        assertNotNull(error.get()[2]);
    }
}
