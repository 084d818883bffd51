/*
 * Concrete binding on PlayerTabsBinding: mapBindings fills a seven-slot view array, five views go
 * to the superclass and two stay here, and executeBindings sets click routes. One dirty bit,
 * guarded by the instance lock, connects invalidateAll, hasPendingBindings and executeBindings.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.view.View;

import cn.renneno.music.ui.base.BindingAdapters;

public class PlayerFragmentBinding extends PlayerTabsBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 6 are found by view id; slots 0 to 2 come from view tags, which the constructor
     * then clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // view id -> index in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297149, 3);
        sViewsWithIds.put(2131297021, 4);
        sViewsWithIds.put(2131296903, 5);
        sViewsWithIds.put(2131297368, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.FrameLayout mboundView1;

    public PlayerFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PlayerFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, which is slots 2, 5, 4, 3 and
        // 6.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (cn.renneno.music.player.ui.PlayMusicWidget) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.kfDetailCloseCollapsed.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit executeBindings tests; the constructor's call replaces the
                // all-ones initial value with it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because reading and clearing share one lock, a concurrent invalidateAll is either
            // picked up now or left set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The first view gets a route, an event name and a JSON argument; the second gets a
            // different route, Boolean true and no event.
            BindingAdapters.setClickEvent(this.mboundView1, "renrevel://search/", null, "onClickHomeSearch", "{\"where\":\"课程\"}");
            BindingAdapters.setClickEvent(this.kfDetailCloseCollapsed, "renrevel://my/message", (java.lang.Boolean) true, null, null);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
