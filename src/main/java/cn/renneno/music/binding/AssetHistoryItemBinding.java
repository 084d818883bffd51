/*
 * Binds one MyAssetHistoryBean to a row of four text views inside a ConstraintLayout. setHistory
 * stores the bean, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2
 * instead. executeBindings later takes and clears those bits under the object's lock. It then
 * reads the bean's info, title, creation time and amount and writes them into the views. The
 * setter and the binding pass share mDirtyFlags, and each touches it only while synchronized on
 * this.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.network.bean.MyAssetHistoryBean;

public class AssetHistoryItemBinding extends MyAssetHistoryItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView4;
    /**
     * Dirty bits: 0x1 means the history bean changed and 0x2 means a full rebind was requested.
     * The -1 start value is replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public AssetHistoryItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings returns a 5-slot view array. Slot 0 is the root layout, slots 1 to 3 go to
        // the superclass text views, and slot 4 is kept here as the amount view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AssetHistoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each collected view has its tag cleared, and setRootTag then attaches this binding to
        // the root view.
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.typeText.setTag(null);
        this.dateText.setTag(null);
        this.amountText.setTag(null);
        setRootTag(root);
        // rebind dirty flag
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the -1 start value, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 0x2 on its own is enough, because executeBindings
            // rebinds on any bit in mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 17 is accepted, and its value is cast to MyAssetHistoryBean, so a value of
        // another type throws ClassCastException. Any other id returns false and stores nothing.
        if (17 == variableId) {
            setHistory((MyAssetHistoryBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void setHistory(@Nullable final MyAssetHistoryBean history) {
        // The bean is stored before the flag is set, so the scheduled pass reads the new bean.
        this.history = history;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed in one locked step. A setter that runs during this pass
            // sets fresh bits for the next pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final MyAssetHistoryBean history = this.history;

        java.lang.String assetAmount = null;
        java.lang.String assetType;
        java.lang.String assetDate;
        java.lang.String assetDescription;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null bean the title, date and info values stay null, which blanks those three
            // views.
            if (history != null) {
                assetDescription = history.getInfo();
                assetType = history.getTitle();
                assetDate = history.getCreatime();
                assetAmount = history.getAmount();
            } else {
                assetDescription = null;
                assetType = null;
                assetDate = null;
            }
            assetAmount = "+" + assetAmount;
        } else {
            assetDescription = null;
            assetType = null;
            assetDate = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The view in slot 4 gets the amount with a leading plus sign, so an amount of 25.00
            // shows as +25.00. The bean's info string goes to amountText.
            TextViewBindingAdapter.setText(this.mboundView4, assetAmount);
            TextViewBindingAdapter.setText(this.typeText, assetType);
            TextViewBindingAdapter.setText(this.dateText, assetDate);
            TextViewBindingAdapter.setText(this.amountText, assetDescription);
        }
    }
}
