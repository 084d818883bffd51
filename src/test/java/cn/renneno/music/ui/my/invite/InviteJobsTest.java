/*
 * Checks the invite screen for a logged-in user. The user's own invite code must show, sharing
 * must open the share board, and saving must write the poster into the shared media collection.
 * Every test goes through openInvite, which logs in and waits for the code before acting, and
 * tearDown logs out. The ShareBoard shadow replaces ShareAction.open for the whole class, so
 * sharing only counts calls.
 */
package cn.renneno.music.ui.my.invite;

import static cn.renneno.music.ui.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;

import com.umeng.socialize.ShareAction;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.renneno.music.AppTestRunner;
import cn.renneno.music.R;
import cn.renneno.music.ui.auth.AuthAccount;

/** Job 56: the invite screen shows the user's own invite code, shares its poster and saves it. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp", shadows = InviteJobsTest.ShareBoard.class)
public class InviteJobsTest {

    /** Notes that a share board was opened; the share stand-in itself shows nothing. */
    @Implements(ShareAction.class)
    public static class ShareBoard {
        /**
         * Counts open calls, and the sharing test expects exactly one.
         */
        static int opened;

        @Implementation
        protected void open() {
            opened++;
        }
    }

    @After
    public void tearDown() {
        logOut();
    }

    private MyInviteActivity openInvite() {
        logIn("13800000001", "123456");
        MyInviteActivity invite = open(MyInviteActivity.class, "renrevel://my/invite");
        String code = AuthAccount.INSTANCE.getUserInfoLiveData().getValue().getInvite_code();
        // The code is read from the saved account before the wait starts, and an empty code never
        // counts as shown.
        waitFor(() -> !code.isEmpty() && texts(invite).contains(code));
        return invite;
    }

    @Test
    public void theInviteCodeIsShown() {
        // openInvite's own wait for the code is the whole assertion.
        openInvite();
    }

    @Test
    public void sharingOpensTheShareBoard() {
        MyInviteActivity invite = openInvite();
        invite.findViewById(R.id.invite).performClick();
        waitFor(() -> ShareBoard.opened == 1);
    }

    @Test
    public void savingWritesThePosterToTheSharedCollection() {
        MyInviteActivity invite = openInvite();
        // With mounted storage and the write permission granted, the save goes ahead without
        // asking for permission.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The save first asks for confirmation, which the positive button gives.
        invite.findViewById(R.id.save).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("图片保存在SD卡DemoApp/Images目录", ShadowToast.getTextOfLatestToast());
        // The first insert into the content resolver must name the poster with a .jpg file name.
        assertTrue(shadowOf(invite.getContentResolver()).getInsertStatements().get(0).getContentValues()
                .getAsString(MediaStore.MediaColumns.DISPLAY_NAME).endsWith(".jpg"));
    }
}
