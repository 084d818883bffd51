/*
 * Runs sign-in flows against the test backend and checks both AuthAccount's saved user and the
 * backend's tables, read as JSON text through JobSteps.table. Screens are built one at a time from
 * the intents their openers start, with results handed back by receiveResult. SMS codes come from
 * the backend's record. After each test Steps.logOut clears the shared account, so the next test
 * starts logged out and does not lose its cache.
 */
package cn.renneno.music.ui.auth;

import static cn.renneno.music.ui.JobSteps.table;
import static cn.renneno.music.ui.Steps.signIn;
import static cn.renneno.music.ui.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.TestBackend;
import cn.renneno.music.AppTestRunner;
import cn.renneno.music.R;
import cn.renneno.music.binding.TextInputBinding;
import cn.renneno.music.ui.Steps;
import cn.renneno.music.ui.main.MainActivity;

/** Job 2 by WeChat and by account and password (with the forced phone binding), job 3 the invite code of a new user. */
@RunWith(AppTestRunner.class)
public class SignInJobsTest {

    @After
    public void logOut() {
        Steps.logOut();
    }

    /** An unknown WeChat account is registered through the sign-in stand-in; the new user is asked for an invite code. */
    @Test
    public void weChatSignInRegistersANewUser() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering a package under WeChat's name lets package lookups for it succeed when the
        // sign-in icon is tapped.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        AuthLoginActivity login = Robolectric.buildActivity(AuthLoginActivity.class).setup().get();
        // clearImage is clicked before any login action, as in the login tests that get past the
        // agreement.
        login.binding.clearImage.performClick();
        login.binding.wechatImage.performClick();

        waitFor(login::isFinishing);
        assertEquals(AuthInviteActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The saved user must carry an id with the weixin- prefix. The table check shows the
        // backend stored that same id.
        String wxUid = AuthAccount.INSTANCE.getUserInfoLiveData().getValue().getThird_party_wxuid();
        assertTrue(wxUid.startsWith("weixin-"));
        assertTrue(table("users").contains("\"third_party_wxuid\":\"" + wxUid + "\""));
    }

    /** An account without a phone logs in by name and password and must bind a phone with an SMS code first. */
    @Test
    public void accountLoginBindsAPhoneFirst() {
        AuthLoginActivity login = Robolectric.buildActivity(AuthLoginActivity.class).setup().get();
        login.binding.clearImage.performClick();
        // On tab 2, passwordEdit takes the account name and phoneEdit takes its password.
        login.binding.tabLayout.getTabAt(2).select();
        login.binding.passwordEdit.setText("h1_account");
        login.binding.phoneEdit.setText("pass7801");
        login.binding.loginButton.performClick();

        // peek waits without taking the intent, and the next line takes it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent toBind = shadowOf(login).getNextStartedActivity();
        // Phone entry must be opened with the bind extra set to true.
        assertTrue(toBind.getBooleanExtra("bind", false));
        AuthEnterPhoneActivity enterPhone = Robolectric.buildActivity(AuthEnterPhoneActivity.class, toBind).setup().get();
        TextInputBinding phone = DataBindingUtil.getBinding(
                ((ViewGroup) enterPhone.findViewById(android.R.id.content)).getChildAt(0));
        phone.inputEdit.setText("13900000781");
        phone.submitButton.performClick();
        Intent toCode = shadowOf(enterPhone).getNextStartedActivity();
        AuthVerifyCodeActivity verify = Robolectric.buildActivity(AuthVerifyCodeActivity.class, toCode).setup().get();
        waitFor(() -> TestBackend.get().lastSmsCode("86", "13900000781") != null);
        for (char digit : TestBackend.get().lastSmsCode("86", "13900000781").toCharArray()) {
            // Digits become key codes by offset from KEYCODE_0, as in the login tests.
            int key = KeyEvent.KEYCODE_0 + (digit - '0');
            verify.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        waitFor(verify::isFinishing);

        // Results go back in closing order: the code screen reports to phone entry, then phone
        // entry reports to login. Each of them must then finish.
        shadowOf(enterPhone).receiveResult(toCode, Activity.RESULT_OK, null);
        assertTrue(enterPhone.isFinishing());
        shadowOf(login).receiveResult(toBind, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        // is_phone() must be 1 on the saved user, and the table must hold the bound number.
        assertEquals(1, AuthAccount.INSTANCE.getUserInfoLiveData().getValue().is_phone());
        assertTrue(table("users").contains("\"phone\":\"13900000781\""));
    }

    /** Job 3: a new user types an invite code; an unknown code is refused, user 2's code is taken and Main opens. */
    @Test
    public void newUserEntersAnInviteCode() {
        signIn("13900000782");
        // signIn uses a number new to the backend, and the saved user must be flagged as new.
        assertEquals(Integer.valueOf(1), AuthAccount.INSTANCE.getUserInfoLiveData().getValue().getFlag_new_user());
        AuthInviteActivity invite = Robolectric.buildActivity(AuthInviteActivity.class).setup().get();
        EditText code = invite.findViewById(R.id.code);
        View ok = invite.findViewById(R.id.ok);
        // A code of spaces only must leave the button disabled, so blank input counts as empty.
        code.setText("  ");
        assertFalse(ok.isEnabled());
        code.setText("NOPE99");
        ok.performClick();
        // A refused code must show its toast and leave the loading view gone.
        waitFor(() -> "邀请码不存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.GONE, invite.findViewById(R.id.loading).getVisibility());

        code.setText("RNXM02");
        assertTrue(ok.isEnabled());
        ok.performClick();
        waitFor(invite::isFinishing);
        // Main must be started with flag_new_user set to true.
        Intent main = shadowOf(invite).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("flag_new_user", false));
        assertTrue(table("users").contains("\"phone\":\"13900000782\""));
        // The balance log must hold the reward entry written for the accepted invite code.
        assertTrue(table("balance_log").contains("填写邀请码奖励"));
    }
}
