/*
 * Binds a tag name and the set of selected tags to a label and a toggle. setName sets bit 0x1,
 * setSelectedTags sets 0x2, and invalidateAll sets 0x4. executeBindings writes the label on 0x1 or
 * 0x4 and recomputes the toggle's checked state on any of the three bits. The set is only read
 * with contains and is not observed, so changes to it appear only after another setSelectedTags or
 * invalidateAll.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Set;

public class TagToggleBinding extends TagSelectBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public TagToggleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are collected: the root at 0, the label at 1 and the toggle at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TagToggleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (AppCompatToggleButton) bindings[2]
            );
        this.label.setTag(null);
        // initialize views
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toggle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 27 and 47 are accepted; any other id changes nothing and returns false.
        if (27 == variableId) {
            setSelectedTags((Set) variable);
        }
        else if (47 == variableId) {
            setName((String) variable);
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

    // Setter for selectedTags
    @Override
    public void setSelectedTags(@Nullable Set<String> SelectedTags) {
        this.mSelectedTags = SelectedTags;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    // Setter for name
    @Override
    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String name = this.mName;
        boolean checkChecked = false;
        Set<String> selectedTags = this.mSelectedTags;

        if ((dirtyFlags & 0x7L) != 0) {

            // A null set counts as not containing the name. After the inversion below, a null set
            // leaves the toggle checked, and a set {rock} with name rock leaves it unchecked.
            checkChecked = (selectedTags)!=null? ((selectedTags.contains(name))):(false);
            // the toggle is checked when the tag is not selected
            checkChecked = !checkChecked;
        }
        // The label depends only on the name, so a new set of tags does not rewrite it.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, name);
        }
        // The checked state depends on both variables, so this write uses the wider 0x7 guard.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggle, checkChecked);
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
                // 0x4 alone passes both the 0x5 and 0x7 guards, so the label and the toggle are
                // both rewritten.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
