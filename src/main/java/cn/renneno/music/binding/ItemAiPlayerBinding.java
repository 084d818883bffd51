/*
 * Concrete binding that shows one number taken from an AiPlayerState in titleText. setState
 * registers the state as observed local field 0, sets the state bit and requests a rebind. A
 * change the state later notifies arrives in onFieldChange and sets the same bit. executeBindings
 * takes and clears the flags under the binding's own lock, then rewrites the text whenever the
 * state bit or the invalidate-all bit was set. Every read and write of mDirtyFlags is synchronized
 * on this, so setters on one thread and the bind on another do not lose bits.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.ui.aiplayer.AiPlayerState;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemAiPlayerBinding extends AiPlayerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots of the 8-slot array that mapBindings returns; six of the slots are
     * found this way.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    /**
     * Bit 1 means the state changed and bit 2 means rebind everything. Starting at -1 sets every
     * bit until the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1L;

    static {
        SparseIntArray ids = new SparseIntArray();
        sViewsWithIds = ids;
        ids.put(2131297321, 2);
        sViewsWithIds.put(2131297355, 3);
        sViewsWithIds.put(2131297316, 4);
        sViewsWithIds.put(2131297317, 5);
        sViewsWithIds.put(2131297309, 6);
        sViewsWithIds.put(2131297337, 7);
    }

    public ItemAiPlayerBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and returns the views the private constructor casts into
        // place.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemAiPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 1, (Guideline)views[6], (ImageView)views[4], (ImageView)views[5], (ConstraintLayout)views[2], (TextView)views[1], (TextView)views[7], (TextView)views[3]);
        this.rootLayout = (ConstraintLayout)views[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.setRootTag(root);
        // Schedules the first bind, so titleText shows a value even before any state is set; with
        // no state the count is 0 and the text is "0".
        this.invalidateAll();
    }

    private boolean onChangeViewModelState(AiPlayerState state, int fieldId) {
        // Only field id 0 sets the state bit and returns true; any other id changes nothing and
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 69 is the only variable id this binding accepts; any other id leaves state untouched and
        // returns false.
        if (69 == variableId) {
            setState((AiPlayerState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
        case 0:
            return this.onChangeViewModelState((AiPlayerState)object, fieldId);
        default:
            return false;
        }
    }

    @Override
    public void setState(AiPlayerState state) {
        // Registering under local field 0 routes this state's later change notifications to
        // onFieldChange case 0, replacing the registration of any earlier state.
        this.updateRegistration(0, state);
        this.state = state;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AiPlayerState state = this.state;
        String text = null;
        // Mask 3 covers both the state bit and the invalidate-all bit, so either one recomputes
        // the text.
        long stateDirty = dirtyFlags & 3L;
        int count;
        boolean nonNegative;
        if (stateDirty != 0L) {
            if (state != null) {
                count = state.getCapo();
            } else {
                count = 0;
            }
            // Example: getCapo() returning 3 gives the text "3"; returning -2 makes nonNegative
            // false, so the text is "0".
            nonNegative = count >= 0;
            dirtyFlags |= nonNegative ? 8L : 4L;
        } else {
            count = 0;
            nonNegative = false;
        }

        long textDirty = dirtyFlags & 3L;
        if (textDirty != 0L) {
            // Negative counts are shown as 0
            text = "" + (nonNegative ? count : 0);
        }
        if (textDirty != 0L) {
            TextViewBindingAdapter.setText(this.titleText, text);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means executeBindings has not run since the last change.
            if (this.mDirtyFlags != 0L) {
                return true;
            }

            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the invalidate-all bit, replacing other pending bits; executeBindings
            // handles it the same way as a state change.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }
}
