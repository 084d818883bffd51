package cn.renneno.music.ui.my.invite;

import static cn.renneno.music.ui.Steps.*;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import cn.renneno.music.AppTestRunner;
import cn.renneno.music.ui.auth.AuthAccount;

/** Job 56: the invite screen shows the user's own invite code. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class InviteJobsTest {

    @After
    public void tearDown() {
        logOut();
    }

    @Test
    public void theInviteCodeIsShown() {
        logIn("13800000001", "123456");
        MyInviteActivity invite = open(MyInviteActivity.class, "renrevel://my/invite");
        String code = AuthAccount.INSTANCE.getUserInfoLiveData().getValue().getInvite_code();
        waitFor(() -> !code.isEmpty() && texts(invite).contains(code));
    }
}
