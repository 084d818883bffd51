/*
 * Renders the inherited label string as HTML into a text view that sits next to a toggle button.
 * Nothing in this class sets bit 0x1, so a binding pass comes from the full-rebind bit 0x2 that
 * invalidateAll sets at construction or on later calls. executeBindings clears the dirty bits
 * under the lock, converts the label with Html.fromHtml and sets the result as the text.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.R;

public class HtmlToggleBinding extends TextToggleBinding  {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Only the toggle button is found by id, at slot 2. Slot 0, the root layout, and slot 1, the
     * text view, are found by binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toggle_button, 2);
    }
    private long dirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

    public HtmlToggleBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root layout, the text view and the toggle button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HtmlToggleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatToggleButton) bindings[2]
            );
        this.textView.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full-rebind bit, which makes the next executeBindings redraw the
                // text.
                dirtyFlags = 0x2L;
        }
        requestRebind();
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
            dirtyFlags = this.dirtyFlags;
            // Copying and zeroing under the lock marks the binding as up to date for
            // hasPendingBindings.
            this.dirtyFlags = 0;
        }
        java.lang.String label = this.label;
        Spanned labelAsHtmlLabel = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null label stays null instead of being passed to Html.fromHtml. Markup such as
            // <b>x</b> becomes a styled span.
            labelAsHtmlLabel = label == null ? null : Html.fromHtml(label);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Runs under the same mask as the conversion, so the text is set exactly when it was
            // rebuilt.
            TextViewBindingAdapter.setText(this.textView, labelAsHtmlLabel);
        }
    }
}
