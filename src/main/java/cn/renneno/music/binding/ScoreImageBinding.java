/*
 * Wraps a two-image page. mapBindings fills three slots: the root LinearLayout at 0, and the left
 * and right images by id, which go to ImagePairBinding with null for its third view. setPosition
 * stores the value, ORs bit 0x1 and requests a rebind. executeBindings only resets the flags, so a
 * position change sets no view here.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import cn.renneno.music.R;

/**
 * Binding of the item_detail_single_head_page layout under ImagePairBinding: finds its views and hands them to the base.
 */
public class ScoreImageBinding extends ImagePairBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_image, 1);
        sViewsWithIds.put(R.id.right_image, 2);
    }

    private final android.widget.LinearLayout mboundView0;
    // 0x1L: position, 0x2L: invalidate all
    private long mDirtyFlags = -1L;

    public ScoreImageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ScoreImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Left image, right image, then null: the base's third view gets nothing from this layout.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , null
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Invalidate-all is 0x2; after setPosition the flags read 0x3 until the pass sets them
            // to 0.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Every bit is set at construction, so this stays true until the first pass.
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
        return variableSet;
    }

    @Override
    public void setPosition(int Position) {
        // Stored in the inherited position field, although this binding never displays it.
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout binds no expression, so a pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
