/*
 * Binds a player control layout to a PlaybackProgress observable and swaps the play button's
 * drawable according to its playing state. setPlayerState registers the object as observable local
 * field 0. Both replacing the variable and a whole-object change notification then set dirty bit
 * 0x1 and lead to a rebind. executeBindings reads isPlaying and loads one of two drawables into
 * the button.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class PlayerControlBinding2 extends PlayerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Three views are found by resource id and placed at binding indices 2, 3 and 4. The
        // constructor clears tags only on the root layout and the play button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296919, 2);
        sViewsWithIds.put(2131297108, 3);
        sViewsWithIds.put(2131297086, 4);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PlayerControlBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: index 0 is the root layout, index 1 is found through its tag, and indices 2
        // to 4 come from the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PlayerControlBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the observable player state; the superclass
        // receives null for its first two view parameters.
        super(bindingComponent, root, 1
            , null
            , null
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.playButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces pending bits with the full-rebind bit, which lies inside the
                // 0x3 mask, so the drawable is reloaded on the next pass.
                mDirtyFlags = 0x2L;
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
    public void setPlayerState(cn.renneno.music.player.state.PlaybackProgress PlayerState) {
        // updateRegistration moves the change listener from any previous player state to this one,
        // or drops it for null, so only the current object's changes mark the binding dirty.
        updateRegistration(0, PlayerState);
        this.playerState = PlayerState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 44 is handled; any other id returns false.
        if (44 == variableId) {
            setPlayerState((cn.renneno.music.player.state.PlaybackProgress) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the registration made in setPlayerState, the only observable slot this binding
        // has.
        switch (localFieldId) {
            case 0 :
                return onChangePlayerState((cn.renneno.music.player.state.PlaybackProgress) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlayerState(cn.renneno.music.player.state.PlaybackProgress PlayerState, int fieldId) {
        // field id 0 stands for a change of the whole observable
        if (fieldId == 0) {
            // Returning true tells ViewDataBinding to request a rebind. Any specific field id
            // falls through to false and leaves the button unchanged.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so changes arriving during this pass are
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean playerStateIsPlaying = false;
        Drawable playButtonDrawable = null;
        cn.renneno.music.player.state.PlaybackProgress playerState = this.playerState;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null player state counts as not playing, so the button gets the else-branch
                // drawable.
                if (playerState != null) {
                    playerStateIsPlaying = playerState.isPlaying();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(playerStateIsPlaying) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                Context context;
                int drawableId;
                // Example: isPlaying true loads resource 2131231259 and false loads 2131231266,
                // both resolved with the button's own context.
                if (playerStateIsPlaying) {
                    context = this.playButton.getContext();
                    drawableId = 2131231259;
                } else {
                    context = this.playButton.getContext();
                    drawableId = 2131231266;
                }
                // AppCompatResources loads the drawable with vector and tint support on older
                // platforms.
                playButtonDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, drawableId);
        }
        if ((dirtyFlags & 0x3L) != 0) {
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.playButton, playButtonDrawable);
        }
    }
    // dirty flag bits: 0x1 playerState, 0x2 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
