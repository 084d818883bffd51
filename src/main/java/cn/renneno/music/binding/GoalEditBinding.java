/*
 * Binds an editable flag and a text to a label and an EditText. setEditable sets bit 0x1, setText
 * sets 0x2, and invalidateAll sets 0x4. executeBindings writes the label and the enabled state on
 * 0x1 or 0x4, and the editor text on 0x2 or 0x4. Because the guards are separate, a new text
 * leaves the label alone and a new flag leaves the typed text alone.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.R;

public class GoalEditBinding extends EditableTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The toolbar has an id but no expression, so this table maps it to slot 3.
        sViewsWithIds.put(R.id.toolbar, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public GoalEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GoalEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[1]
            , (EditText) bindings[2]
            , (Toolbar) bindings[3]
            );
        this.label.setTag(null);
        this.editor.setTag(null);
        // initialize views
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 20 and 77 are accepted. Id 20 needs a non-null Boolean because setEditable takes a
        // primitive and the value is unboxed.
        if (20 == variableId) {
            setEditable((Boolean) variable);
        }
        else if (77 == variableId) {
            setText((String) variable);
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

    // Setter for editable
    @Override
    public void setEditable(boolean Editable) {
        this.mEditable = Editable;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    // Setter for text
    @Override
    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String textLabel = null;
        // Both variables are read once, so all writes below use one consistent snapshot.
        boolean edible = this.mEditable;
        String text = this.mText;

        if ((dirtyFlags & 0x5L) != 0) {

                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= edible ? 0x10L : 0x8L;
                }

            // The label text depends only on the flag: true picks the editing label and false
            // picks the plain one.
            textLabel = edible ? "编写学习目标" : "学习目标";
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, textLabel);
            // A false flag disables the editor, so its text cannot be changed by the user.
            this.editor.setEnabled(edible);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Only a new text or a full invalidation rewrites the editor, so changing the flag
            // keeps whatever the user has typed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editor, text);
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
                // 0x4 alone passes both the 0x5 and 0x6 guards, so every view is rewritten.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
