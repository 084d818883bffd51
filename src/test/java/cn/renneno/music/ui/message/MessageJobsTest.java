/*
 * Logs in as a seed score author, opens the message centre by its deep link and walks its three
 * list rows, each starting a screen whose first entry is opened in turn. Tab titles carry unread
 * markers, so the test waits for them and then checks that read_all strips both. tearDown logs out
 * after each test so the login does not carry into other tests.
 */
package cn.renneno.music.ui.message;

import static cn.renneno.music.ui.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import cn.renneno.music.AppTestRunner;
import cn.renneno.music.R;
import cn.renneno.music.ui.auth.AuthAccount;
import cn.renneno.music.ui.comment.CommentActivity;
import cn.renneno.music.ui.detail.single.DetailSingleActivity;
import cn.renneno.music.ui.message.comment.MessageCommentActivity;
import cn.renneno.music.ui.message.like.MessageLikeActivity;
import cn.renneno.music.ui.message.me.MessageMeActivity;

/** Job 55: the message centre of a score author (seed user 1): counts, the lists and their targets, all read. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MessageJobsTest {

    @After
    public void tearDown() {
        logOut();
    }

    @Test
    public void theMessageCentreShowsCountsListsAndNotices() {
        logIn("13800000001", "123456");
        MessageActivity centre = open(MessageActivity.class, "renrevel://my/message");
        TabLayout tabs = centre.findViewById(R.id.tablayout);
        // While items are unread, the first tab title shows a count in parentheses and the second
        // a trailing dot; the wait lets the counts load.
        waitFor(() -> String.valueOf(tabs.getTabAt(0).getText()).startsWith("消息(")
                && "通知 •".equals(String.valueOf(tabs.getTabAt(1).getText())));

        // In the pager's first list, row 1 opens the comment messages, row 2 the likes and row 0
        // the messages addressed to the user.
        tapRow(first(centre.findViewById(R.id.viewpager), RecyclerView.class), 1);
        MessageCommentActivity comments = next(centre, MessageCommentActivity.class);
        waitFor(() -> texts(comments).contains("谱子很准，谢谢老师"));
        assertEquals(CommentActivity.class.getName(), openFirst(comments).getComponent().getClassName());

        tapRow(first(centre.findViewById(R.id.viewpager), RecyclerView.class), 2);
        MessageLikeActivity likes = next(centre, MessageLikeActivity.class);
        Intent liked = openFirst(likes);
        assertEquals(DetailSingleActivity.class.getName(), liked.getComponent().getClassName());
        // The liked item is score 2, passed to the detail screen as the id extra.
        assertEquals(2, liked.getIntExtra("id", 0));

        tapRow(first(centre.findViewById(R.id.viewpager), RecyclerView.class), 0);
        MessageMeActivity me = next(centre, MessageMeActivity.class);
        // This author has no such messages, so the empty-list text is shown.
        assertTrue(texts(me).contains("没有相关内容"));

        centre.findViewById(R.id.read_all).performClick();
        waitFor(() -> "消息".equals(String.valueOf(tabs.getTabAt(0).getText()))
                && "通知".equals(String.valueOf(tabs.getTabAt(1).getText())));
    }

    /** Taps the first row of the screen's list and returns what it started. */
    private static Intent openFirst(Activity screen) {
        // Each list screen must use recycler_view for its list.
        tapRow(screen.findViewById(R.id.recycler_view), 0);
        return shadowOf(screen).getNextStartedActivity();
    }
}
