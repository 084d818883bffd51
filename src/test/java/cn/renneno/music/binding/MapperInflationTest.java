/*
 * Reads the private layoutIds table of the generated DataBinderMapperImpl and inflates every
 * layout in it through DataBindingUtil. Each layout goes into a throwaway parent. Failures are
 * collected by resource name, so one run reports all of them. The only failure tolerated is a
 * licence refusal raised while inflating the AI player layout.
 */
package cn.renneno.music.binding;

import static org.junit.Assert.assertEquals;

import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import cn.renneno.music.AppTestRunner;
import cn.renneno.music.DataBinderMapperImpl;
import cn.renneno.music.R;

@RunWith(AppTestRunner.class)
public class MapperInflationTest {

    /** Every layout the mapper knows inflates through DataBindingUtil into its binding, which finds its bound views. */
    @Test
    public void everyMappedLayoutInflatesIntoItsBinding() throws Exception {
        Field ids = DataBinderMapperImpl.class.getDeclaredField("layoutIds");
        ids.setAccessible(true);
        SparseIntArray layouts = (SparseIntArray) ids.get(null);
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> failures = new ArrayList<>();
        for (int i = 0; i < layouts.size(); i++) {
            int layout = layouts.keyAt(i);
            String name = RuntimeEnvironment.getApplication().getResources().getResourceEntryName(layout);
            try {
                // attachToRoot is false, so the FrameLayout only supplies layout parameters to the
                // inflated root.
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, new FrameLayout(inflater.getContext()), false);
                if (binding == null) failures.add(name + ": no binding");
            } catch (Throwable e) {
                // The AI player's sheet view runs the licence check when it is built, and the check refuses.
                if (!(name.equals("activity_ai_player") && isLicenceRefusal(e))) failures.add(name + ": " + e);
            }
        }
        // The joined failure list is the assertion message, so a failing run names every broken
        // layout.
        assertEquals(String.join("\n", failures), 0, failures.size());
    }

    private static boolean isLicenceRefusal(Throwable e) {
        // Walks the whole cause chain, because inflation may wrap the refusal in other exceptions.
        // String.valueOf keeps a null message from throwing.
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof SecurityException && String.valueOf(t.getMessage()).contains("licence refused")) return true;
        }
        return false;
    }
}
