/*
 * Keeps a chip inside a frame in step with an InstrumentBean and an int position: the chip shows
 * the instrument's title and is checked when position equals the instrument's type. Each setter
 * stores its value, sets its own bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits in one locked step and updates only the views that the set bits
 * affect. The constructor calls invalidateAll, so one full pass runs even before any variable is
 * set.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.InstrumentBean;

public class InstrumentChipBinding2 extends InstrumentChipBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final FrameLayout rootFrame;

    public InstrumentChipBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a two-slot array: slot 0 is the root frame and slot 1 the chip, with
        // no included layouts or extra id lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private InstrumentChipBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.chip.Chip) bindings[1]
            );
        this.chip.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the bit that no variable owns. Both masks in executeBindings include
                // 0x4, so a full invalidate refreshes the checked state and the text, even when
                // the instrument is null.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setInstrument((cn.renneno.music.network.bean.InstrumentBean) variable);
        }
        else if (35 == variableId) {
            // The value is unboxed to int here, so a null passed for this id throws
            // NullPointerException instead of being stored.
            setPosition((Integer) variable);
        }
        else {
            // Unknown ids leave all state unchanged and report false.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setInstrument(cn.renneno.music.network.bean.InstrumentBean Instrument) {
        this.mInstrument = Instrument;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means a setter that runs while bindings
            // execute marks its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleValue = null;
        int position = this.mPosition;
        int positionValue = 0;
        InstrumentBean instrument = this.mInstrument;
        boolean typePositionValue2 = false;

        // The checked state depends on both variables (mask 0x7) and the title only on the
        // instrument (0x6). For example, position 2 with type 2 checks the chip. With a null
        // instrument the type reads as 0, so position 0 still checks it.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                if (instrument != null) {
                    // read instrument.getTitle()
                    titleValue = instrument.getTitle();
                }
            }
            if (instrument != null) {
                // read instrument.getType()
                positionValue = instrument.getType();
            }
            // read position == instrument.getType()
            typePositionValue2 = position == positionValue;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chip, typePositionValue2);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chip, titleValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): instrument
        flag 2 (0x4L): null
    flag mapping end*/
}
