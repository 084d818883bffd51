/*
 * Concrete player binding that watches a PlaybackProgress item and hands it to an included
 * binding. setPlayerItem, also reached through setVariable with id 44, registers the item as
 * observed field 0, stores it and sets dirty bit 0x1. When the item reports a change,
 * onFieldChange sets the same bit. invalidateAll sets bit 0x2 and invalidates the included binding
 * too. executeBindings takes and clears the bits under the lock, passes the item on if either bit
 * is set, and then runs the included binding's own pending work.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.renneno.music.R;
import cn.renneno.music.player.state.PlaybackProgress;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;

public class PlayerBottomBarBindingImpl extends PlayerBottomBarBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has ten slots; slot 1 hosts an included layout whose binding lands in slot 3,
        // and the included layout's resource id is given alongside.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[]{"layout_score_scroll_bottom"}, new int[]{3}, new int[]{R.layout.layout_score_scroll_bottom});
        sViewsWithIds = new SparseIntArray();
        // These indices skip 0, 1 and 3, which hold the root, the include host and the included
        // binding.
        sViewsWithIds.put(R.id.module_divider, 2);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.appbar_layout, 5);
        sViewsWithIds.put(R.id.toolbar_layout, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.select_image, 8);
        sViewsWithIds.put(R.id.introduction_layout, 9);
    }

    /**
     * Bit 0x1 marks a new or changed player item, and bit 0x2 marks a full invalidation. Starting
     * at -1 sets every bit until the constructor's invalidateAll resets the value to 0x2.
     */
    private long dirtyFlags = -1L;
    private final CoordinatorLayout coordinatorLayout;
    private final PlayerBinding scoreScrollBottom;

    public PlayerBottomBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PlayerBottomBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // An observed-field count of 1 provides the single slot, index 0, in which setPlayerItem
        // registers the item.
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[5]
                , (View) bindings[2]
                , (BottomAppBar) bindings[1]
                , (AppCompatImageView) bindings[9]
                , (RecyclerView) bindings[4]
                , (AppCompatImageView) bindings[8]
                , (Toolbar) bindings[7]
                , (CollapsingToolbarLayout) bindings[6]
        );
        this.bottomAppBar.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.scoreScrollBottom = (PlayerBinding) bindings[3];
        // Makes the included binding route its rebind requests through this one, so a single pass
        // covers both.
        setContainedBinding(this.scoreScrollBottom);
        setRootTag(root);
        // Must come after scoreScrollBottom is assigned, because invalidateAll calls into it.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside the included binding also counts as pending here.
        if (scoreScrollBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This replaces the bits instead of OR-ing them, which drops bit 0x1. The item is
            // still pushed, because executeBindings tests 0x3 and acts on either bit.
            dirtyFlags = 0x2L;
        }
        scoreScrollBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public void setPlayerItem(PlaybackProgress playerItem) {
        // Moves observation in slot 0 from any previous item to this one; passing null only
        // removes the registration.
        updateRegistration(0, playerItem);
        this.mPlayerItem = playerItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies this binding's listeners that variable 44 changed; setVariable dispatches on
        // the same id.
        notifyPropertyChanged(44);
        // Schedules executeBindings instead of running it now, so several setter calls in a row
        // share one pass.
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (44 == variableId) {
            setPlayerItem((PlaybackProgress) variable);
        }
        else {
            // Any other id returns false, which tells the caller this binding has no such
            // variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingComponentIndex) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 exists, so any other id falls through and returns false.
                return onPlaybackProgressChanged((PlaybackProgress) variable, bindingComponentIndex);
        }
        return false;
    }
    private boolean onPlaybackProgressChanged(PlaybackProgress playbackProgress, int fieldId) {
        switch (fieldId) {
            // 0 means any property of the observed item changed
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                // Returning true makes the base class schedule a rebind.
                return true;
            }
        }
        // Property ids other than 0 mark nothing and trigger no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing inside the lock means a setter call that arrives during the
            // pass sets fresh bits and schedules another pass, so the change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PlaybackProgress playerItem = mPlayerItem;
        // Example: after the constructor the flags are 0x2, and 0x2 & 0x3 is nonzero, so the
        // included binding receives the item, which is still null at that point.
        if ((dirtyFlags & 0x3L) != 0) {
                this.scoreScrollBottom.setPlayerState(playerItem);
        }
        // Runs on every pass, so changes made directly on the included binding are applied here as
        // well.
        ViewDataBinding.executeBindingsOn(scoreScrollBottom);
    }
}
