/*
 * Shows the name of a TodayBean.LevelBean as the text of a button. setLevel stores the level and
 * sets bit 1, and invalidateAll sets bit 2. executeBindings snapshots and clears the flags. When
 * mask 3 matches, it writes the level name onto the button through TextViewBindingAdapter, or null
 * if no level is set.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.network.bean.TodayBean;

public class TodayLevelBinding extends LevelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final ConstraintLayout container;
    private long mDirtyFlags;

    public TodayLevelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private TodayLevelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] becomes the superclass's button, and bindings[0], the root, is kept as
        // container.
        super(bindingComponent, root, 0, (AppCompatButton) bindings[1]);
        this.mDirtyFlags = -1L;
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.button.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        TodayBean.LevelBean level = this.mLevel;
        String levelName = null;
        if ((dirtyFlags & 3L) != 0L) {
            if (level != null) {
                levelName = level.getName();
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            // AppCompatButton is a TextView, so the text adapter applies to it.
            TextViewBindingAdapter.setText(this.button, levelName);
        }

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 alone still matches mask 3 in executeBindings, so this forces a full rewrite
            // of the button text.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 17 returns false without touching mLevel.
        if (17 == variableId) {
            setLevel((TodayBean.LevelBean) variable);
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
    public void setLevel(@Nullable TodayBean.LevelBean Level) {
        this.mLevel = Level;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(17);
        super.requestRebind();
    }
}
