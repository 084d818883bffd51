/*
 * Drives two account flows through real screens against the test backend, reading SMS codes and
 * session ids from the backend instead of a device. The reset test builds each screen from the
 * intent its opener started. It then passes each result back by hand with receiveResult, because
 * separately built screens get no results otherwise. The restore test seeds the ACCOUNT
 * preferences with a live session and stale user data, starts AuthAccount, and waits for server
 * data to replace them. serverLogin calls the backend directly, bypassing the app.
 */
package cn.renneno.music.ui.auth;

import static cn.renneno.music.ui.JobSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.TestBackend;
import cn.renneno.music.AppTestRunner;
import cn.renneno.music.R;
import cn.renneno.music.binding.LoginBinding;
import cn.renneno.music.binding.TextInputBinding;
import cn.renneno.music.ui.base.Config;

import androidx.databinding.DataBindingUtil;

/** Jobs 4 and 5: reset a forgotten password, session restore at start. */
@RunWith(AppTestRunner.class)
public class AccountJobsTest {

    /** Job 4: login screen, forgotten password, phone, SMS code and new password; the new password logs in. */
    @Test
    public void forgottenPasswordIsResetFromTheLoginScreen() throws Exception {
        Activity login = Robolectric.buildActivity(AuthLoginActivity.class).setup().get();
        // The layout's binding sits on the first child of the content frame.
        LoginBinding loginBinding = DataBindingUtil.getBinding(
                ((android.view.ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0));
        // Pending binding expressions are applied before the click, so the views are in their
        // bound state when tapped.
        loginBinding.executePendingBindings();
        // In this flow captchaView is the control that opens phone entry, as the assertion below
        // requires.
        loginBinding.captchaView.performClick();
        Intent toEnterPhone = shadowOf(login).getNextStartedActivity();
        assertEquals(AuthEnterPhoneActivity.class.getName(), toEnterPhone.getComponent().getClassName());

        Activity enterPhone = Robolectric.buildActivity(AuthEnterPhoneActivity.class, toEnterPhone).setup().get();
        TextInputBinding phoneBinding = DataBindingUtil.getBinding(
                ((android.view.ViewGroup) enterPhone.findViewById(android.R.id.content)).getChildAt(0));
        phoneBinding.inputEdit.setText("13800000004");
        phoneBinding.submitButton.performClick();
        Intent toReset = shadowOf(enterPhone).getNextStartedActivity();
        assertEquals(AuthResetActivity.class.getName(), toReset.getComponent().getClassName());

        // Opening the screen sends the code (FindPwd1).
        String before = TestBackend.get().lastSmsCode("86", "13800000004");
        Activity reset = Robolectric.buildActivity(AuthResetActivity.class, toReset).setup().get();
        waitFor(() -> TestBackend.get().lastSmsCode("86", "13800000004") != null
                && !TestBackend.get().lastSmsCode("86", "13800000004").equals(before));
        ((EditText) reset.findViewById(R.id.code)).setText(TestBackend.get().lastSmsCode("86", "13800000004"));
        ((EditText) reset.findViewById(R.id.password)).setText("newpass4");
        reset.findViewById(R.id.next).performClick();
        waitFor(reset::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());

        // Results go back in the order the screens close. Reset reports to phone entry, which must
        // then finish. Phone entry reports to login, which must then show the toast.
        shadowOf(enterPhone).receiveResult(toReset, Activity.RESULT_OK, null);
        assertTrue(enterPhone.isFinishing());
        shadowOf(login).receiveResult(toEnterPhone, Activity.RESULT_OK, null);
        assertEquals("密码设置成功，请重新登录", ShadowToast.getTextOfLatestToast());
        // A PHPSESSID in the answer means the backend accepted the new password. A null would fail
        // the assertion.
        assertNotNull(serverLogin("user/login/ios&country=86&username=13800000004&password=newpass4"));
    }

    /** Job 5: a saved user is shown at once, then user, VIP status and config are refreshed from the server. */
    @Test
    public void savedSessionIsRestoredAndRefreshedAtStart() throws Exception {
        restoreSavedUser();
        assertEquals("吉他迷", AuthAccount.INSTANCE.getUserInfoLiveData().getValue().getNickname());
        assertTrue(AuthAccount.INSTANCE.isVip());
        assertTrue(prefs().getString("userinfo", "").contains("吉他迷"));
        assertNotNull(Config.INSTANCE.getConfig());
    }

    /** Saves a stale copy of user 3 with a live session, as a former run leaves it, and starts the account. */
    private static void restoreSavedUser() throws Exception {
        // A real login gives a session the backend still knows, so refresh requests made with it
        // can succeed.
        String session = serverLogin("user/login/chongchong&username=guitar_fan&password=abc12345");
        // commit writes synchronously, so init reads these values.
        prefs().edit().putString("PHPSESSID", session)
                .putString("userinfo", "{\"uid\":3,\"id\":\"3\",\"username\":\"guitar_fan\",\"nickname\":\"旧名\"}")
                .putString("vipStatus", "{\"list\":{\"is_vip\":0}}").commit();
        // The config is set to null before init, so the non-null check in the wait below can only
        // be met afterwards.
        Config.INSTANCE.updateConfig(null);
        AuthAccount.INSTANCE.init(RuntimeEnvironment.getApplication());
        // The stale name from preferences is in place right after init, before any reply has been
        // handled.
        assertEquals("旧名", AuthAccount.INSTANCE.getUserInfoLiveData().getValue().getNickname());
        waitFor(() -> AuthAccount.INSTANCE.isVip() && Config.INSTANCE.getConfig() != null
                && "吉他迷".equals(AuthAccount.INSTANCE.getUserInfoLiveData().getValue().getNickname()));
    }

    private static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences("ACCOUNT", 0);
    }

    /** A login straight at the stand-in; the session id it opens. */
    private static String serverLogin(String query) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.get().baseUrl() + "/?urlparam=" + query).openConnection();
        try (InputStream in = c.getInputStream()) {
            // The body is decoded as UTF-8 and must be a JSON object. The result is null when the
            // answer has no PHPSESSID.
            JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            return answer.has("PHPSESSID") ? answer.get("PHPSESSID").getAsString() : null;
        }
    }
}
