/*
 * Checks a user's homepage and the fans and follows lists against the test backend. Each test logs
 * in as user 1, opens screens by app link and waits on the texts they show. Follow and unfollow
 * taps are checked by their toast and by the follows array on the backend's users row. tearDown
 * logs out.
 */
package cn.renneno.music.ui.personal;

import static cn.renneno.music.ui.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.renneno.music.AppTestRunner;
import cn.renneno.music.R;
import cn.renneno.music.binding.UserItemBinding;
import cn.renneno.music.ui.auth.AuthAccount;
import cn.renneno.music.ui.main.MainActivity;
import cn.renneno.music.ui.setting.SettingProfileActivity;

/** Jobs 53 and 54: a user's homepage (with the main screen behind it) and the fan list. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SocialJobsTest {

    @After
    public void tearDown() {
        logOut();
    }

    /** Job 53: another user's info, works and favourites, followed and unfollowed; one's own page offers editing. */
    @Test
    public void aHomepageShowsTheUserAndFollows() {
        logIn("13800000001", "123456");
        // The main screen is built first so that the homepage opens with it behind.
        Robolectric.buildActivity(MainActivity.class).setup();
        PersonalActivity page = open(PersonalActivity.class, "renrevel://user/homepage/3");
        waitFor(() -> texts(page).contains("吉他迷"));
        ViewPager pages = page.findViewById(R.id.viewpager);
        // The works tab is chosen by its title, and page 1 of the pager holds the favourites.
        tap(page, "曲谱");
        waitFor(() -> texts(pages).contains("两只老虎"));
        pages.setCurrentItem(1);
        waitFor(() -> texts(pages).contains("卡农"));

        // The same button follows and then unfollows, so user 1's follows array gains "3" and then
        // loses it.
        page.findViewById(R.id.follow).performClick();
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(serverArray("users", "uid", 1, "follows").contains("3"));
        page.findViewById(R.id.follow).performClick();
        // On the homepage the unfollow toast reads 取消关注, which differs from the fan list's text.
        waitFor(() -> "取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(serverArray("users", "uid", 1, "follows").contains("3"));

        PersonalActivity own = open(PersonalActivity.class, "renrevel://user/homepage/1?myself=true");
        waitFor(() -> texts(own).contains("张老师"));
        // On one's own page, the first AppCompatButton in the window is the edit button.
        View edit = first(own.getWindow().getDecorView(), AppCompatButton.class);
        assertEquals(View.VISIBLE, edit.getVisibility());
        edit.performClick();
        next(own, SettingProfileActivity.class);
    }

    /** Job 54: one's fans are listed, and one of them is followed back and unfollowed from the list. */
    @Test
    public void aFanIsFollowedBackFromTheList() {
        logIn("13800000001", "123456");
        FollowActivity fans = open(FollowActivity.class, "renrevel://my/fans");
        RecyclerView list = fans.findViewById(R.id.recycler_view);
        // Only attached rows have bindings, so the loop searches what has been laid out and picks
        // the row bound to user 3.
        waitFor(() -> row(list, 0) != null && texts(list).contains("吉他迷"));
        View button = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            UserItemBinding fan = DataBindingUtil.getBinding(list.getChildAt(i));
            if (fan != null && fan.getUser() != null && fan.getUser().getUid() == 3) button = fan.followButton;
        }
        button.performClick();
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(serverArray("users", "uid", 1, "follows").contains("3"));
        button.performClick();
        // In the fan list the unfollow toast reads 取消关注成功.
        waitFor(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(serverArray("users", "uid", 1, "follows").contains("3"));

        // Another user's follows list is opened by kind and uid in the link.
        FollowActivity follows = open(FollowActivity.class, "renrevel://follow/user/follow/3"); // another user's list by link
        waitFor(() -> texts(follows).contains("TA的关注") && texts(follows).contains("小明"));
        // A link with neither kind nor uid still opens the list with its title.
        assertTrue(texts(open(FollowActivity.class, "renrevel://follow/user/")).contains("TA的关注")); // a link with no kind or uid
    }
}
