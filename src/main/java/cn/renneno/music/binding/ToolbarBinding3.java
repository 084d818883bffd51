/*
 * Drives a four-tab toolbar from a single int. setValue stores the value, sets bit 0x1 and
 * requests a rebind, and executeBindings then enables at most one tab according to the value. 0
 * enables the first tab, 1 the second, 2 the third and any value of 3 or more the fourth; a
 * negative value leaves all four disabled.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.R;

public class ToolbarBinding3 extends ToolbarBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Seven views found by id only, in slots 5 to 11, all handed to the base class.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.second_stub,5);
        sViewsWithIds.put(R.id.tool_bar,6);
        sViewsWithIds.put(R.id.toolbarIcon,7);
        sViewsWithIds.put(R.id.toolbarTitle,8);
        sViewsWithIds.put(R.id.textTitle,9);
        sViewsWithIds.put(R.id.tabLayout,10);
        sViewsWithIds.put(R.id.line,11);
    }

    /**
     * 0x1 means the value changed and 0x2 means full refresh. The constructor's invalidateAll
     * replaces the initial -1 with 0x2.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout constraintLayout;

    private final AppCompatTextView firstTab;
    private final AppCompatTextView secondTab;
    private final AppCompatTextView thirdTab;
    private final AppCompatTextView fourthTab;

    public ToolbarBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Twelve slots: 0 is the root, 1 to 4 are the tab views located by binding tag, and 5 to
        // 11 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ToolbarBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[9]
                , (View) bindings[11]
                , (View) bindings[5]
                , (AppCompatImageView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[10]
                , (Toolbar) bindings[6]
        );
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);

        this.firstTab = (AppCompatTextView) bindings[1];
        this.firstTab.setTag(null);

        this.secondTab = (AppCompatTextView) bindings[2];
        this.secondTab.setTag(null);

        this.thirdTab = (AppCompatTextView) bindings[3];
        this.thirdTab.setTag(null);

        this.fourthTab = (AppCompatTextView) bindings[4];
        this.fourthTab.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (16 == variableId) {
            // Id 16 is the only variable; a null Integer fails on unboxing.
            setValue((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setValue(int Value) {
        // Stores, flags, notifies with id 16 and schedules executeBindings. Repeated calls before
        // the pass run merge into one update.
        this.mValue = Value;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int value = this.mValue;
        boolean categoryCount = false;
        boolean source = false;
        boolean category = false;
        boolean coverUrl = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // The four checks are mutually exclusive. For example, value 5 sets only coverUrl, so
            // only fourthTab ends up enabled.
            coverUrl = value >= 3;
            source = value == 2;
            category = value == 1;
            categoryCount = value == 0;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // All four tabs are written on each pass, so the previously enabled tab is switched
            // off.
            this.firstTab.setEnabled(categoryCount);
            this.secondTab.setEnabled(category);
            this.thirdTab.setEnabled(source);
            this.fourthTab.setEnabled(coverUrl);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full refresh re-applies the enabled states from the current mValue.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
