/*
 * Shows the type name of a ScoreBuySelection in a text view. The selection is read from the
 * superclass field, and the text is refreshed when bit 0x1 or 0x2 is pending in mDirtyFlags.
 * executeBindings copies and clears the bits under the lock before reading. A null selection sets
 * the text to null.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.aliyun.player.R;

public class ScoreBuySelectionBinding extends ScoreBuyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 2 to 4 are located by id; R.id.add comes from the imported player library's R
        // class, the other two from the app's own R.
        sViewsWithIds.put(R.id.add, 2);
        sViewsWithIds.put(cn.renneno.music.R.id.image, 3);
        sViewsWithIds.put(cn.renneno.music.R.id.desc, 4);
    }
    // views
    private final ConstraintLayout rootLayout;
    private final TextView priceText;
    // bit 0: selection changed, bit 1: everything invalidated
    private long mDirtyFlags = -1L;

    public ScoreBuySelectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 5 slots; slot 0 is the root and slot 1 the private price text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ScoreBuySelectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slots 2, 3 and 4 in its parameter order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceText = (TextView) bindings[1];
        this.priceText.setTag(null);
        setRootTag(root);
        // A full invalidation here ensures the text is set on the first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 outright; that bit alone passes the 0x3 tests in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags atomically keeps a refresh requested mid-pass from
            // being dropped.
            mDirtyFlags = 0;
        }
        java.lang.String scoreBuySelectionGetTypeName = null;
        cn.renneno.music.network.bean.ScoreBuySelection scoreBuySelection = this.scoreBuySelection;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null selection leaves the type name null, which is then written to priceText as
            // null text.
            if(scoreBuySelection != null) {
                // read scoreBuySelection.getTypeName()
                scoreBuySelectionGetTypeName = scoreBuySelection.getTypeName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, scoreBuySelectionGetTypeName);
        }
    }
}
