/*
 * Walks the login screen the way a user reaches it. StartActivity is built, its consent dialog is
 * answered if shown, and the login screen is built from the intent StartActivity starts after
 * three seconds of looper time. Each test then fills the login fields and checks AuthAccount and
 * whether the screen finishes. The SMS test builds the code screen from the intent login starts,
 * reads the code the backend recorded, and types it as key presses. Results between screens are
 * passed back by hand with receiveResult.
 */
package cn.renneno.music.ui.auth;

import static cn.renneno.music.ui.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import backend.TestBackend;
import cn.renneno.music.AppTestRunner;
import cn.renneno.music.binding.DialogButtonsBinding;
import cn.renneno.music.ui.start.StartActivity;

/** Job 2 (log in by SMS code, by phone and password) on the login screen, reached from StartActivity with no account, against the backend stand-in. */
@RunWith(AppTestRunner.class)
public class LoginJobsTest {

    @Test
    public void smsCodeLogsInAnSmsOnlyUser() {
        AuthLoginActivity login = openLogin();
        // The tests that get past the agreement click clearImage first. loginWaitsForTheAgreement
        // leaves it out and gets the agreement toast instead.
        login.binding.clearImage.performClick();
        login.binding.codeEdit.setText("13800000004");
        Activity verify = enterSmsCode(login, "13800000004");

        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        // The request intent names the code screen, as login's own start did. The OK result must
        // make login finish.
        shadowOf(login).receiveResult(new Intent(login, AuthVerifyCodeActivity.class), Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        assertTrue(AuthAccount.INSTANCE.isLoggedIn());
        assertEquals("13800000004", AuthAccount.INSTANCE.getUserInfoLiveData().getValue().getUsername());
    }

    @Test
    public void phoneAndPasswordLogIn() {
        AuthLoginActivity login = openLogin();
        login.binding.clearImage.performClick();
        // On tab 1, codeEdit takes the phone number and phoneEdit takes the password, as the
        // values typed show.
        login.binding.tabLayout.getTabAt(1).select();
        login.binding.codeEdit.setText("13800000002");
        login.binding.phoneEdit.setText("123456");
        assertTrue(login.binding.loginButton.isEnabled());
        login.binding.loginButton.performClick();

        waitFor(login::isFinishing);
        assertTrue(AuthAccount.INSTANCE.isLoggedIn());
        assertEquals("13800000002", AuthAccount.INSTANCE.getUserInfoLiveData().getValue().getUsername());
    }

    @Test
    public void loginWaitsForTheAgreement() {
        AuthLoginActivity login = openLogin();
        login.binding.codeEdit.setText("13800000004");
        login.binding.loginButton.performClick();
        // Runs the click's posted work so the toast exists before it is read.
        ShadowLooper.idleMainLooper();

        assertEquals("请先勾选同意《用户协议》、《隐私政策》", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    /** StartActivity with no account: after the privacy consent it opens the login screen. */
    private static AuthLoginActivity openLogin() {
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) { // consent is asked once per process
            ViewGroup content = dialog.findViewById(android.R.id.content);
            DialogButtonsBinding buttons = DataBindingUtil.getBinding(content.getChildAt(0));
            // secondaryButton answers the dialog, and openLogin relies on StartActivity then
            // starting the next screen.
            buttons.secondaryButton.performClick();
        }
        // Three seconds of looper time let StartActivity's delayed work run and start the next
        // screen, with no real waiting.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(start.get()).getNextStartedActivity();
        return Robolectric.buildActivity(AuthLoginActivity.class, next).setup().get();
    }

    /** Login (type 0) opens the code screen, which sends the code; the code the server sent is typed in. */
    private static Activity enterSmsCode(AuthLoginActivity login, String phone) {
        login.binding.loginButton.performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(AuthVerifyCodeActivity.class.getName(), intent.getComponent().getClassName());
        AuthVerifyCodeActivity verify = Robolectric.buildActivity(AuthVerifyCodeActivity.class, intent).setup().get();
        waitFor(() -> TestBackend.get().lastSmsCode("86", phone) != null);
        String code = TestBackend.get().lastSmsCode("86", phone);
        assertNotNull(code);
        for (char digit : code.toCharArray()) {
            // Each digit becomes its key code by offset from KEYCODE_0, so '7' gives KEYCODE_7.
            // The code must hold digits only.
            int key = KeyEvent.KEYCODE_0 + (digit - '0');
            verify.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        waitFor(verify::isFinishing);
        return verify;
    }
}
