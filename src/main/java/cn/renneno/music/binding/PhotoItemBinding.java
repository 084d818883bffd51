/*
 * Ties a photo page to its index. From position it builds a transition name for the PhotoView and
 * stores the index as the root layout's tag. setPosition marks bit 0x1 and requests a rebind, and
 * executeBindings applies both values on any change.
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

import com.github.chrisbanes.photoview.PhotoView;

public class PhotoItemBinding extends PhotoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * One view id fills slot 2, a TextView passed to the parent; slot 1 is the PhotoView and slot
     * 0 the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131296870, 2);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Bits: 0x1 position, 0x2 full invalidation.
     */
    private long dirtyFlags = -1L;

    public PhotoItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes,
                sViewsWithIds));
    }

    private PhotoItemBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        super(bindingComponent, root, 0, (PhotoView) bindings[1], (TextView) bindings[2]);
        this.photoView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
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
        // Only id 57 is accepted; a null value fails on unboxing to int.
        if (57 == variableId) {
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
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String photoViewJavaLangStringTransitionScore = null;
        int position = 0;
        position = this.position;
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: position 4 gives "transition_score_4". A shared-element transition pairs
            // views only when both carry the same name.
            photoViewJavaLangStringTransitionScore = "transition_score_" + position;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // setTransitionName exists only from API 21, so older devices get no transition name.
            if (getBuildSdkInt() >= 21) {
                this.photoView.setTransitionName(photoViewJavaLangStringTransitionScore);
            }
            // The plain tag holds the boxed index, so code holding only the root view can read
            // which photo it shows.
            this.rootLayout.setTag(position);
        }
    }

}
