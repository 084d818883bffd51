/*
 * Holds a title bar's views and binds one String variable, label, which is used as the image url
 * of the right image view. setLabel sets bit 1 and notifies id 10, and invalidateAll sets bit 2.
 * executeBindings passes the label to setImageUrl whenever either bit is set. Three other views
 * are found by id and handed to the superclass unbound.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aliyun.player.R;

import cn.renneno.music.ui.base.BindingAdapters;

public class TitleBarBindingImpl extends TwoImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Slots 2, 3 and 4 come from ids. Slot 1, the right image, is found by its tag.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.title, 2);
        viewsWithIds.put(cn.renneno.music.R.id.right_image1, 3);
        viewsWithIds.put(cn.renneno.music.R.id.back, 4);
    }

    private long dirtyFlags;
    @NonNull
    private final FrameLayout rootLayout;

    public TitleBarBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private TitleBarBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        // The superclass receives the image in slot 3, the right image in slot 1, and the texts in
        // slots 4 and 2.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        this.rightImage.setTag((Object) null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // This binding answers to variable id 10 rather than 17; any other id returns false.
        if (10 == variableId) {
            setLabel((String) variable);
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
    public void setLabel(@Nullable String label) {
        this.mLabel = label;
        synchronized (this) {
            // The bit is set under the lock that executeBindings uses to read and clear the flags.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshotting and clearing together means a label set during the bind triggers
            // another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String label = this.mLabel;
        if ((dirtyFlags & 3) != 0) {
            // The label string is handed over as the url with null for the other arguments; a null
            // label is passed as null.
            BindingAdapters.setImageUrl(this.rightImage, label, null, null, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending label bit; bit 2 still passes mask 3, so the image is rebound.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
}
