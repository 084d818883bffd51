/*
 * Two score-request tests. The first goes from a search with no result to the request list. There,
 * the floating button leads to login on its first tap, and after logging in a second tap opens the
 * request form. Submitting finishes the form, and the list's result is delivered by hand before it
 * is re-sorted by newest. The second test signs in first, seconds an existing request and checks
 * the server's likes array, then opens a fulfilled request. The private row helper finds a bound
 * row by request name, and @After logs out so each test starts signed out.
 */
package cn.renneno.music.ui.seek;

import static cn.renneno.music.ui.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.renneno.music.AppTestRunner;
import cn.renneno.music.R;
import cn.renneno.music.binding.NameValueBinding;
import cn.renneno.music.binding.SeekBinding;
import cn.renneno.music.ui.auth.AuthAccount;
import cn.renneno.music.ui.auth.AuthLoginActivity;
import cn.renneno.music.ui.detail.single.DetailSingleActivity;
import cn.renneno.music.ui.search.SearchActivity;

/** Jobs 35 and 36: score requests, reached from a search that finds nothing. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SeekJobsTest {

    @After
    public void tearDown() {
        logOut();
    }

    /**
     * Job 35: an empty query is ignored; a query with no result offers the score requests, whose button asks for a
     * login first, then takes the request.
     */
    @Test
    public void aMissingScoreIsRequested() {
        SearchActivity search = open(SearchActivity.class, "renrevel://search/");
        EditText field = search.findViewById(R.id.actionbar_title);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty query is ignored: the screen stays off the results page.
        assertTrue(androidx.navigation.Navigation.findNavController(search, R.id.my_nav_host_fragment)
                .getCurrentDestination().getId() != R.id.searchMultipleFragment);
        field.setText("无此曲谱");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The test waits for the no-result row; the name text of the binding found from that view
        // is what opens the request list.
        waitFor(() -> find(search.getWindow().getDecorView(), "没有找到“无此曲谱”相关曲谱") != null);
        ((NameValueBinding) DataBindingUtil.findBinding(find(search.getWindow().getDecorView(), "没有找到“无此曲谱”相关曲谱")))
                .nameText.performClick();
        SeekListActivity list = next(search, SeekListActivity.class);
        waitFor(() -> texts(list).contains("稻香"));

        // The floating button is found by type, as the first match in the decor view tree.
        View seekButton = first(list.getWindow().getDecorView(), ExtendedFloatingActionButton.class);
        seekButton.performClick();
        // Without a session the first click leads to login. The login screen is only checked to
        // have started, and the same button, clicked again after logIn, opens the form.
        next(list, AuthLoginActivity.class);
        logIn("13800000002", "123456");
        seekButton.performClick();
        SeekActivity seek = next(list, SeekActivity.class);
        ((EditText) seek.findViewById(R.id.name)).setText("无此曲谱");
        ((EditText) seek.findViewById(R.id.author)).setText("某歌手");
        tap(seek, "指弹");
        seek.findViewById(R.id.select_style).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 3, 3);
        seek.findViewById(R.id.select_tone).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Submitting waits until the button is enabled; the notation text is checked before the
        // click.
        waitFor(() -> seek.findViewById(R.id.submit).isEnabled());
        assertTrue(texts(seek).contains("简谱"));
        seek.findViewById(R.id.submit).performClick();
        waitFor(seek::isFinishing);
        assertEquals("求谱成功", ShadowToast.getTextOfLatestToast());
        // The form the list started is answered with RESULT_OK by hand. Switching to the newest
        // ordering must then show the new request.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        list.findViewById(R.id.newest).performClick();
        waitFor(() -> texts(list).contains("无此曲谱"));
    }

    /** Job 36: a request is "+1"ed on the list, and the fulfilled one opens with its score. */
    @Test
    public void requestsAreSeconded() {
        logIn("13800000002", "123456");
        SeekListActivity list = open(SeekListActivity.class, "renrevel://list/seek");
        waitFor(() -> row(list, "菊次郎的夏天") != null);
        row(list, "菊次郎的夏天").shareButton.performClick();
        waitFor(() -> "求谱记录已提交，一起让更多的人参与吧".equals(ShadowToast.getTextOfLatestToast()));
        // serverArray reads the likes field of the seek with id 3 from the server, which must read
        // [3,2] after the click.
        assertEquals("[3,2]", serverArray("seeks", "id", 3, "likes"));

        assertEquals("张老师", row(list, "晴天").likeCountView.getText().toString()); // the fulfilled request's uploader
        // The fulfilled request's action button opens its detail screen, which must show its
        // score's text.
        row(list, "晴天").actionButton.performClick();
        SeekDetailActivity detail = next(list, SeekDetailActivity.class);
        waitFor(() -> texts(detail).contains("尤克里里弹唱"));
    }

    /** The list row bound to the named request. */
    private static SeekBinding row(Activity list, String name) {
        // Only rows attached as children are searched, so an off-screen request, a row without a
        // binding or a row without a seek yields null; callers wrap lookups in waitFor and retry
        // until the row is bound.
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        for (int i = 0; i < rows.getChildCount(); i++) {
            SeekBinding row = DataBindingUtil.getBinding(rows.getChildAt(i));
            if (row != null && row.getSeek() != null && name.equals(row.getSeek().getName())) return row;
        }
        return null;
    }
}
