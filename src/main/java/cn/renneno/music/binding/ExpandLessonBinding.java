/*
 * Configures the expand toggle of a lesson list from one int held in position. setPosition marks a
 * bit and requests a rebind. executeBindings shows the toggle only when the value exceeds five and
 * labels it with how many lessons lie beyond the first five. The RecyclerView and the other two
 * views passed to the parent are not updated here.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

public class ExpandLessonBinding extends ToggleListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Three views found by id fill slots 2 to 4; slot 1 is the toggle button and slot 0 the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131296753, 2);
        sViewsWithIds.put(2131296699, 3);
        sViewsWithIds.put(2131296542, 4);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Bits: 0x1 position, 0x2 full invalidation.
     */
    private long dirtyFlags = -1L;

    public ExpandLessonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes,
                sViewsWithIds));
    }

    private ExpandLessonBinding(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[4],
                (AppCompatToggleButton) bindings[1], (TextView) bindings[3],
                (View) bindings[2]);
        this.toggleButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0L);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 9 is accepted. A null value fails on unboxing to int, and a wrong type throws
        // ClassCastException.
        if (9 == variableId) {
            setPosition((Integer) variable);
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
    public void setPosition(int position) {
        this.position = position;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        int position = 0;
        String prefix = null;
        boolean flag = true;
        int remainingCount = 0;

        position = this.position;
        if ((dirtyFlags & 0x3L) != 0) {
            // the toggle is only shown when there are more than five lessons
            flag = (position) > (5);
            // Example: 8 gives 3 remaining and a visible toggle, while 5 gives 0 and a hidden one.
            // Values below 5 give a negative count, but the toggle is then GONE.
            remainingCount = position - 5;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (flag) {
                dirtyFlags |= 0x8L;
            } else {
                dirtyFlags |= 0x4L;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            prefix = ("展开剩余") + (String.valueOf(remainingCount));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // For 8 the label is "展开剩余3节课程". It is set as textOff and as the current text, so the
            // unchecked state and what is shown right away match.
            String expandTextJavaLangStringWithS = prefix + "节课程";
            this.toggleButton.setTextOff(expandTextJavaLangStringWithS);
            TextViewBindingAdapter.setText(this.toggleButton, expandTextJavaLangStringWithS);

            this.toggleButton.setVisibility(flag ? View.VISIBLE : View.GONE);
        }
    }
}
