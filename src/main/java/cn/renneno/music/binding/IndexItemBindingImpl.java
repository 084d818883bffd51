/*
 * Binds two inputs, an int color value and a text string, onto a list row. The text is passed to
 * setImageUrl for arrowImage, and the color plus one is shown as a number in indexText. Each
 * setter ORs in a dirty bit and requests a rebind. executeBindings later takes and clears the bits
 * under the instance lock and refreshes only the views whose inputs changed. Bit 0x4 marks a full
 * invalidation, which the constructor sets through invalidateAll.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class IndexItemBindingImpl extends ImageTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // mapBindings places the view with this id at slot 3, and the constructor passes that slot
        // to the base class as arrowImage.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296526, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView indexText;

    public IndexItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a four-slot array. Slot 0 is the root layout,
        // and slots 1 and 2 are the views cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IndexItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        // Setting the tags to null removes the markers that mapBindings used to find these views.
        this.arrowImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.indexText = (android.widget.TextView) bindings[2];
        this.indexText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces any earlier bits with the single full-invalidation bit, so the
                // next executeBindings refreshes both views.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 57 is the color variable and id 84 is the text variable. Any other id returns false,
        // which tells the caller the variable does not belong to this layout. The color value must
        // be a non-null Integer, because it is unboxed into setColor's int parameter.
        if (57 == variableId) {
            setColor((Integer) variable);
        }
        else if (84 == variableId) {
            setText((java.lang.String) variable);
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
    public void setColor(int Color) {
        this.colorValue = Color;
        synchronized(this) {
            // OR-ing keeps bits set by other setters, so they stay pending until the next bind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable java.lang.String Text) {
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed together under the lock. A setter that runs during
            // the bind therefore leaves its bit for the following pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int color = colorValue;
        java.lang.String text = this.text;
        java.lang.String textPlusX1 = null;

        // Mask 0x5 matches a color change or a full invalidation. For example, colorValue 4
        // becomes 5 and is shown as the text "5".
        if ((dirtyFlags & 0x5L) != 0) {
                // read color + 1
                color = color + 1;
                textPlusX1 = String.valueOf(color);
        }

            // Mask 0x6 matches a text change or a full invalidation, so an update that changes
            // only the color leaves the image alone.
            if ((dirtyFlags & 0x6L) != 0) {
                cn.renneno.music.ui.base.BindingAdapters.setImageUrl(this.arrowImage, text, null, null, null);
            }
            if ((dirtyFlags & 0x5L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.indexText, textPlusX1);
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): color
        flag 1 (0x2L): text
        flag 2 (0x4L): null
    flag mapping end*/
}
