/*
 * Checks two generated data-binding classes against their real layouts under Robolectric. Each
 * test inflates a layout with an AppCompat theme, wraps its root in the binding, sets variables,
 * runs executePendingBindings and reads the views back. The first test also shows that changing a
 * variable marks the binding pending again, and that only the views tied to that variable are
 * rewritten.
 */
package cn.renneno.music.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import cn.renneno.music.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.renneno.music.BR;
import cn.renneno.music.R;

@RunWith(AppTestRunner.class)
public class BindingUpdateTest {

    /** The audience edit page: its two variables reach the views through setVariable's ids. */
    @Test
    public void variablesReachTheirViewsAndOnlyTheirs() {
        View root = inflate(R.layout.fragment_produce_edit_crowd);
        AudienceEditBindingImpl binding = new AudienceEditBindingImpl(null, root);

        assertTrue(binding.setVariable(BR.editable, true));
        assertTrue(binding.setVariable(BR.text15, "学过一年钢琴的孩子"));
        // setVariable answers false for an id this binding does not own, so a wrong BR id is
        // caught here rather than ignored.
        assertFalse(binding.setVariable(BR.child, "not a variable of this page"));
        binding.executePendingBindings();
        assertEquals("编写适用人群", binding.labelText.getText().toString());
        assertEquals("学过一年钢琴的孩子", binding.inputEdit.getText().toString());
        assertTrue(binding.inputEdit.isEnabled());
        assertFalse(binding.hasPendingBindings());

        // Locking the page changes the label and disables the input, but keeps what was typed.
        binding.inputEdit.setText("改过的文字");
        binding.setEditable(false);
        // The setter only marks the binding dirty; the views keep their old state until
        // executePendingBindings runs.
        assertTrue(binding.hasPendingBindings());
        binding.executePendingBindings();
        assertEquals("适用人群", binding.labelText.getText().toString());
        assertFalse(binding.inputEdit.isEnabled());
        // Only editable changed, so the input's text is not rewritten and the typed text survives.
        assertEquals("改过的文字", binding.inputEdit.getText().toString());
    }

    /** A favourite score's row shows its status and its extra text, each in its own view. */
    @Test
    public void aScoreRowShowsItsStatusAndExtraText() {
        View root = inflate(R.layout.item_common_score_line);
        ScoreItemBinding5 binding = new ScoreItemBinding5(null, root);
        // The bean is built from JSON holding just the two keys the row reads, so no other field
        // can feed these views.
        binding.setScore(new com.google.gson.Gson().fromJson("{\"status_text\":\"已授权\",\"extra_text\":\"含伴奏\"}",
                cn.renneno.music.network.bean.ScoreBean.class));
        binding.executePendingBindings();
        assertEquals("已授权", binding.textStatus.getText().toString());
        assertEquals("含伴奏", binding.tvTitle.getText().toString());
    }

    private static View inflate(int layout) {
        // The wrapper gives the inflater an AppCompat theme whatever the application's own theme
        // is; a null parent with false leaves the root unattached.
        return LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light)).inflate(layout, null, false);
    }
}
