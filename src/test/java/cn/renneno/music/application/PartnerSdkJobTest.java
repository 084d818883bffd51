package cn.renneno.music.application;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.zaltatro.protobuf.bean.PuluTobMobileActionVo.PuluTobMobileAction;
import com.zaltatro.protobuf.bean.PuluTobMobileActionVo.PuluTobMobileActions;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.TestBackend;
import cn.renneno.music.AppTestRunner;
import cn.renneno.music.api.Api;
import cn.renneno.music.binding.DialogButtonsBinding;
import cn.renneno.music.network.utils.SimpleRequestKt;
import cn.renneno.music.ui.auth.AuthAccount;
import cn.renneno.music.ui.start.StartActivity;
import kotlin.Unit;

/** Job 77: the partner SDK from the app's start against the gateway stand-in: partner login, "dau", tracked events, the login's expiry. */
@RunWith(AppTestRunner.class)
public class PartnerSdkJobTest {
    private final BackendServer server = TestBackend.get();

    @After
    public void tearDown() {
        server.pulu.loginSeconds = 7 * 24 * 3600;
        AuthAccount.INSTANCE.logout();
    }

    @Test
    public void startLogsThePartnerInAndTracksEvents() throws Exception {
        int before = server.pulu.packets.size();
        agreeAtStart();
        logIn("13800000001", "123456");
        // The partner login gives a gateway user id; the app open's "dau" goes out under it.
        waitFor(() -> uploaded(before, "dau", true) != null);

        assertTrue(PuluSdkIntegration.INSTANCE.trackEvent("job77_event", Collections.singletonMap("type", "job77")));
        waitFor(() -> uploaded(before, "job77_event", true) != null);
    }

    @Test
    public void anExpiredPartnerLoginIsRenewedBeforeEventsGoOut() throws Exception {
        int before = server.pulu.packets.size();
        server.pulu.loginSeconds = 3; // whole seconds, so a login lasts 2 to 3 s: time enough for the dau on a busy machine
        agreeAtStart();
        logIn("13800000002", "123456");
        waitFor(() -> uploaded(before, "dau", true) != null);
        Thread.sleep(3100);
        server.pulu.loginSeconds = 7 * 24 * 3600;

        // The expired login is not used: the event waits for a new partner login and then goes out.
        assertTrue(PuluSdkIntegration.INSTANCE.trackEvent("job77_expired", Collections.singletonMap("type", "job77")));
        waitFor(() -> uploaded(before, "job77_expired", true) != null);
    }

    /** StartActivity as the launcher: agreeing to the privacy terms (asked once) starts the SDKs once per process. */
    private static void agreeAtStart() {
        Robolectric.buildActivity(StartActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            ViewGroup content = dialog.findViewById(android.R.id.content);
            DialogButtonsBinding buttons = DataBindingUtil.getBinding(content.getChildAt(0));
            buttons.secondaryButton.performClick();
        }
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    private static void logIn(String phone, String password) throws InterruptedException {
        AuthAccount.INSTANCE.logout(); // whoever an earlier test left logged in: the partner login starts afresh
        SimpleRequestKt.doRequest(Api.Endpoints.getApiService().loginByPassword(phone, password), null, data -> {
            AuthAccount.INSTANCE.saveUserInfo(data.getList());
            return Unit.INSTANCE;
        });
        waitFor(() -> AuthAccount.INSTANCE.isLoggedIn());
    }

    /** An action uploaded after the first {@code from} packets, with a gateway user id when {@code withUser}. */
    private PuluTobMobileAction uploaded(int from, String eventId, boolean withUser) {
        List<PuluTobMobileActions> packets = new ArrayList<>(server.pulu.packets);
        for (PuluTobMobileActions packet : packets.subList(Math.min(from, packets.size()), packets.size())) {
            for (PuluTobMobileAction action : packet.getPuluTobMobileActionList()) {
                if (eventId.equals(action.getEventId()) && (!withUser || !action.getUserid().isEmpty())) return action;
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }
}
