/*
 * Runs the account screen's security actions against the test backend. The first test resets the
 * password, which must end with RESULT_OK, and then checks that the API accepts the new password.
 * The second binds and then unbinds a Weibo account. Both tests sign in their own phone number and
 * open SettingAccountActivity directly, and weiboUid reads the bound id from AuthAccount's live
 * user info.
 */
package cn.renneno.music.ui.setting;

import static cn.renneno.music.ui.JobSteps.table;
import static cn.renneno.music.ui.Steps.next;
import static cn.renneno.music.ui.Steps.signIn;
import static cn.renneno.music.ui.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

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

    @Test
    public void changePasswordSendsACodeAndTheNewPasswordLogsIn() {
        signIn("13900000701");
        SettingAccountActivity account = Robolectric.buildActivity(SettingAccountActivity.class).setup().get();
        account.findViewById(R.id.reset_password).performClick();
        AuthResetActivity reset = next(account, AuthResetActivity.class);
        reset.findViewById(R.id.send).performClick();
        // The reset screen sends an SMS code, which the backend records for 86 and this number.
        waitFor(() -> TestBackend.get().lastSmsCode("86", "13900000701") != null);

        ((EditText) reset.findViewById(R.id.code)).setText(TestBackend.get().lastSmsCode("86", "13900000701"));
        ((EditText) reset.findViewById(R.id.password)).setText("new-secret");
        reset.findViewById(R.id.next).performClick();
        waitFor(reset::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());

        // Captured locals must be effectively final, so a one-element array lets the lambda set a
        // flag that the test can poll.
        boolean[] loggedIn = {false};
        // Logging in straight through the API service proves the backend took the new password,
        // apart from the app's own login screens.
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
        // The first tap binds: the wait ends once the user info carries a Weibo uid, and that uid
        // must also appear in the backend's users table.
        waitFor(() -> !weiboUid().isEmpty());
        assertEquals(account.getString(R.string.bind_success), ShadowToast.getTextOfLatestToast());
        assertTrue(table("users").contains(weiboUid()));

        // The same button unbinds while an account is bound.
        account.findViewById(R.id.bind_weibo).performClick();
        waitFor(() -> weiboUid().isEmpty());
    }

    private static String weiboUid() {
        String uid = AuthAccount.INSTANCE.getUserInfoLiveData().getValue().getThird_party_wbuid();
        // Null is turned into an empty string, so the waits can use isEmpty both before binding
        // and after unbinding.
        return uid == null ? "" : uid;
    }
}
