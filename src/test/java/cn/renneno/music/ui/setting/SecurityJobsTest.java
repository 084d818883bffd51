package cn.renneno.music.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.TestBackend;
import cn.renneno.music.AppTestRunner;
import cn.renneno.music.R;
import cn.renneno.music.api.Api;
import cn.renneno.music.network.utils.SimpleRequestKt;
import cn.renneno.music.ui.auth.AuthAccount;
import cn.renneno.music.ui.auth.AuthResetActivity;
import kotlin.Unit;

/** Job 7: the account screen changes the password and binds and unbinds a social account. */
@RunWith(AppTestRunner.class)
public class SecurityJobsTest {

    /** Signs a fresh SMS user in through the app's own requests, as the login screen does. */
    private static void signIn(String phone) {
        SimpleRequestKt.doRequest(Api.Endpoints.getApiService().verifyCodeInternal("86", phone), null, null);
        waitFor(() -> TestBackend.get().lastSmsCode("86", phone) != null);
        SimpleRequestKt.doRequest(Api.Endpoints.getApiService().loginByCode("86", phone,
                TestBackend.get().lastSmsCode("86", phone)), null, data -> {
            AuthAccount.INSTANCE.saveUserInfo(data.getList());
            return Unit.INSTANCE;
        });
        waitFor(() -> AuthAccount.INSTANCE.getUserInfoLiveData().getValue() != null);
    }

    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void changePasswordSendsACodeAndTheNewPasswordLogsIn() {
        signIn("13900000701");
        SettingAccountActivity account = Robolectric.buildActivity(SettingAccountActivity.class).setup().get();
        account.findViewById(R.id.reset_password).performClick();
        AuthResetActivity reset = next(account, AuthResetActivity.class);
        reset.findViewById(R.id.send).performClick();
        waitFor(() -> TestBackend.get().lastSmsCode("86", "13900000701") != null);

        ((EditText) reset.findViewById(R.id.code)).setText(TestBackend.get().lastSmsCode("86", "13900000701"));
        ((EditText) reset.findViewById(R.id.password)).setText("new-secret");
        reset.findViewById(R.id.next).performClick();
        waitFor(reset::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());

        boolean[] loggedIn = {false};
        SimpleRequestKt.doRequest(Api.Endpoints.getApiService().loginByPassword("13900000701", "new-secret"), null,
                data -> {
                    loggedIn[0] = true;
                    return Unit.INSTANCE;
                });
        waitFor(() -> loggedIn[0]);
    }

    @Test
    public void weiboIsBoundAndUnboundThroughTheSignInStandIn() {
        signIn("13900000702");
        SettingAccountActivity account = Robolectric.buildActivity(SettingAccountActivity.class).setup().get();
        account.findViewById(R.id.bind_weibo).performClick();
        waitFor(() -> !weiboUid().isEmpty());
        assertEquals(account.getString(R.string.bind_success), ShadowToast.getTextOfLatestToast());
        assertTrue(TestBackend.get().store.table("users").toString().contains(weiboUid()));

        account.findViewById(R.id.bind_weibo).performClick();
        waitFor(() -> weiboUid().isEmpty());
    }

    private static String weiboUid() {
        String uid = AuthAccount.INSTANCE.getUserInfoLiveData().getValue().getThird_party_wbuid();
        return uid == null ? "" : uid;
    }
}
