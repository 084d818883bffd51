/*
 * Drives the search screen from its link through one long sequence, where each step relies on the
 * state left by the one before. Every waitFor polls until the screen's asynchronous loads have put
 * the expected text on screen. The keyword submitted mid-test is what later shows up as history,
 * so the history checks only pass after the earlier search has run.
 */
package cn.renneno.music.ui.search;

import static cn.renneno.music.ui.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import cn.renneno.music.AppTestRunner;
import cn.renneno.music.R;
import cn.renneno.music.binding.ImageButtonBinding;
import cn.renneno.music.binding.SearchCourseBinding;

/**
 * Job 34: search from the search link: hot words, hints as one types, the scores found (all instruments, then one
 * picked), the courses and users found, the history kept and cleared.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SearchJobsTest {

    @Test
    public void searchShowsHotWordsHintsResultsAndHistory() {
        SearchActivity search = open(SearchActivity.class, "renrevel://search/");
        RecyclerView hotWords = search.findViewById(R.id.recycler_view);
        // Ranked entries start at row 1, so waiting on row 0 alone would not prove the ranked
        // words have arrived.
        waitFor(() -> row(hotWords, 0) != null && texts(hotWords).contains("天空之城"));
        assertEquals("1\n成都\n热\n", texts(row(hotWords, 1))); // the first three are marked hot
        assertEquals("4\n卡农\n", texts(row(hotWords, 4))); // the others keep their rank, unmarked
        EditText field = search.findViewById(R.id.actionbar_title);
        field.setText("张老");
        // A partial keyword is enough to bring up the full name as a hint.
        waitFor(() -> texts(search).contains("张老师"));
        field.setText("张老师");
        // The search is submitted through the keyboard's search action, not a button.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The pager exists only after the search is submitted, so it is looked up only once it has
        // appeared.
        waitFor(() -> search.findViewById(R.id.viewpager) != null);
        ViewPager pages = search.findViewById(R.id.viewpager);
        waitFor(() -> texts(pages).contains("天空之城"));
        ((RecyclerView) pages.findViewById(R.id.instruments)).scrollToPosition(3);
        // The instrument list was scrolled first so that the piano entry is laid out and can be
        // tapped. Picking it refilters the scores, which drops the all-instrument result.
        tap(search, "钢琴");
        waitFor(() -> !texts(pages).contains("天空之城"));
        assertTrue(texts(pages).contains("致爱丽丝"));
        pages.setCurrentItem(2);
        waitFor(() -> texts(pages).contains("成都 单曲精讲"));
        assertFalse(texts(pages).contains("民谣吉他弹唱进阶") || texts(pages).contains("天空之城 指弹精讲")); // live single-song courses only
        View chengdu = find(pages, "成都 单曲精讲");
        while (!(chengdu.getParent() instanceof RecyclerView)) chengdu = (View) chengdu.getParent();
        // The loop climbed to the row's root view, which is where the data binding lives for the
        // lookup below.
        assertTrue(texts(chengdu).contains("进阶")); // its level's name
        ViewGroup stars = ((SearchCourseBinding) DataBindingUtil.getBinding(chengdu)).ratingLayout;
        assertEquals(R.drawable.ic_star_full, shadowOf(((ImageView) stars.getChildAt(3)).getDrawable()).getCreatedFromResId()); // 5400 hits
        pages.setCurrentItem(3);
        waitFor(() -> texts(pages).contains("吉他与尤克里里教学十年"));

        // Emptying the field brings the list under recycler_view back, now showing the history
        // entry's text.
        field.setText("");
        waitFor(() -> texts(search).contains("SearchHistory(keyword=张老师,"));
        // Looked up again because the list's content has changed since the hot words were shown.
        RecyclerView keywords = search.findViewById(R.id.recycler_view);
        ((ImageButtonBinding) DataBindingUtil.getBinding(row(keywords, 0))).button.performClick();
        waitFor(() -> !texts(search).contains("SearchHistory("));
    }
}
