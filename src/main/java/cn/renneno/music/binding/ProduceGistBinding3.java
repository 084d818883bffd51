/*
 * Shows the description of a gist head in one text view, taken from the object that setGist() last
 * stored. Each setGist() or invalidateAll() call sets a bit and requests a rebind.
 * executeBindings() clears the bits and rewrites the text whenever either bit is set.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.ui.produce.ProduceEditGistViewModel;

/**
 * Bits in mDirtyFlags are 0x1, set by setGist(), and 0x2, set by invalidateAll(). executeBindings() checks 3 for either.
 */
public class ProduceGistBinding3 extends ProduceGistBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 2 is found by view id through this map. Slot 1 and slot 0, the root, come from tagged
     * views.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;

    static {
        SparseIntArray sViewsWithIds2 = new SparseIntArray();
        sViewsWithIds = sViewsWithIds2;
        sViewsWithIds2.put(2131296699, 2);
    }

    public ProduceGistBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ProduceGistBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, so changes inside the gist object are not watched and only a new
        // setGist() call refreshes the text.
        super(bindingComponent, root, 0, (TextView) bindings[2], (AppCompatTextView) bindings[1]);
        // All bits are set until the invalidateAll() call at the end of the constructor replaces them with
        // 0x2.
        this.mDirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        this.contentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 17 is accepted. Any other id returns false and leaves the gist unchanged.
        if (17 == variableId) {
            setGist((ProduceEditGistViewModel.Head) variable);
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
    public void setGist(ProduceEditGistViewModel.Head Gist) {
        // A null gist is allowed and clears the text on the next pass.
        this.mGist = Gist;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under one lock keeps a bit that a later setGist() sets for the
            // next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String itsContentTextCharSequenceFirst = null;
        ProduceEditGistViewModel.Head mGist = this.mGist;
        // When the gist is null the description stays null. Because the write below depends only
        // on the bits, a null gist still sets the view's text to null.
        if ((dirtyFlags & 3) != 0 && mGist != null) {
            itsContentTextCharSequenceFirst = mGist.getDescription();
        }
        if ((dirtyFlags & 3) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, itsContentTextCharSequenceFirst);
        }
    }
}
