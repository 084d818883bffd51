/*
 * Drives two ways of leaving through the real screens against the test backend: logging out from
 * the Mine tab reached by a deep link, and deleting the account through the reason, warning, terms
 * and SMS-code screens. Each test signs in its own phone number first, and the shared logOut step
 * runs after it, so every test starts logged out. The deletion test spaces its taps with click and
 * pause so they clear the app's debounce window. Each next screen is built from the intent the
 * previous one started.
 */
package cn.renneno.music.ui.setting;

import static cn.renneno.music.ui.JobSteps.table;
import static cn.renneno.music.ui.Steps.next;
import static cn.renneno.music.ui.Steps.signIn;
import static cn.renneno.music.ui.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import backend.TestBackend;
import cn.renneno.music.AppTestRunner;
import cn.renneno.music.R;
import cn.renneno.music.binding.ItemInfoBinding;
import cn.renneno.music.binding.UserCenterBinding;
import cn.renneno.music.ui.Steps;
import cn.renneno.music.ui.auth.AuthAccount;
import cn.renneno.music.ui.main.MainActivity;
import cn.renneno.music.ui.main.set.MainSetFragment;
import cn.renneno.music.ui.my.unregister.UnregisterProtocolActivity;
import cn.renneno.music.ui.my.unregister.UnregisterReasonActivity;
import cn.renneno.music.ui.my.unregister.UnregisterVerifyCodeActivity;

/** Job 6 (log out from the Mine tab) and job 8 (delete the account from the account screen). */
@RunWith(AppTestRunner.class)
public class LeaveJobsTest {

    @After
    public void logOut() {
        // AuthAccount is a process-wide singleton, so without this step the signed-in user of one
        // test would carry into the next.
        Steps.logOut();
    }

    @Test
    public void logOutFromTheMineTab() {
        signIn("13900000784");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("renrevel://main/account"))).setup().get();
        // Runs the posted navigation and fragment transactions before the fragment is looked up.
        ShadowLooper.idleMainLooper();
        // Precondition: signing in wrote the user info into the ACCOUNT preferences, and the last
        // assertion checks that logging out removes it.
        assertNotNull(RuntimeEnvironment.getApplication().getSharedPreferences("ACCOUNT", 0).getString("userinfo", null));
        Fragment mine = main.getSupportFragmentManager().findFragmentById(R.id.nav_host)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(mine instanceof MainSetFragment);
        UserCenterBinding binding = DataBindingUtil.getBinding(mine.requireView());
        // The assertions after it show that in this layout a click on textPoints logs out.
        binding.textPoints.performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(AuthAccount.INSTANCE.isLoggedIn());
        assertNull(RuntimeEnvironment.getApplication().getSharedPreferences("ACCOUNT", 0).getString("userinfo", null));
    }

    /** Reason, warning, terms, SMS code: the server drops the user, the app logs out and shows the Mine tab. */
    @Test
    public void deleteTheAccountWithAnSmsCode() {
        signIn("13900000785");
        SettingAccountActivity account = Robolectric.buildActivity(SettingAccountActivity.class).setup().get();
        account.findViewById(R.id.unregister).performClick();
        UnregisterReasonActivity reason = next(account, UnregisterReasonActivity.class);
        // A commit with no reason picked is refused with the check_unregister_reason toast, and
        // the screen stays open.
        click(reason, R.id.commit);
        assertEquals(reason.getString(R.string.check_unregister_reason), ShadowToast.getTextOfLatestToast());
        click(reason, R.id.tv_reason_2);
        click(reason, R.id.commit);
        // The commit shows a warning dialog. Pausing lets the dialog appear and moves past the
        // debounce window before its button is tapped.
        pause();
        // The dialog's content is a data-bound ItemInfoBinding layout, and its textExtra view goes
        // on to the terms screen.
        ItemInfoBinding warning = DataBindingUtil.getBinding(
                ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0));
        warning.textExtra.performClick();

        UnregisterProtocolActivity terms = next(reason, UnregisterProtocolActivity.class);
        click(terms, R.id.commit);
        assertEquals(terms.getString(R.string.you_have_to_agree), ShadowToast.getTextOfLatestToast());
        click(terms, R.id.agree);
        click(terms, R.id.commit);

        UnregisterVerifyCodeActivity verify = next(terms, UnregisterVerifyCodeActivity.class);
        // The verify screen asks for a code when it starts, so the test waits until the backend
        // has recorded one for country code 86 and this number.
        waitFor(() -> TestBackend.get().lastSmsCode("86", "13900000785") != null);
        for (char digit : TestBackend.get().lastSmsCode("86", "13900000785").toCharArray()) {
            // KEYCODE_0 to KEYCODE_9 are consecutive, so a digit maps by offset: '7' gives
            // KEYCODE_0 + 7, which is KEYCODE_7.
            int key = KeyEvent.KEYCODE_0 + (digit - '0');
            verify.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        // The last digit submits the code, and the confirmation dialog appears once the server has
        // answered.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.label_text) != null);
        assertFalse(table("users").contains("13900000785"));
        // Confirming the dialog logs out locally, routes back to the Mine tab link and finishes
        // the verify screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.label_text).performClick();
        assertFalse(AuthAccount.INSTANCE.isLoggedIn());
        Intent routed = shadowOf(verify).getNextStartedActivity();
        assertEquals("renrevel://main/account", routed.getDataString());
        assertTrue(verify.isFinishing());
    }

    /** A debounced click: the app's listeners share one 400 ms timer, so each tap comes later than the last. */
    private static void click(Activity screen, int id) {
        // The pause comes before the tap, so the first tap on a new screen is also spaced from the
        // last tap on the previous screen.
        pause();
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void pause() {
        try {
            // The sleep moves wall-clock time and the looper call moves the main looper's clock by
            // the same 450 ms, so the 400 ms window has passed on whichever clock the timer reads.
            Thread.sleep(450);
        } catch (InterruptedException e) {
            // An interrupt fails the test rather than letting a tap land inside the debounce
            // window.
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper(450, TimeUnit.MILLISECONDS);
    }
}
