/*
 * Shows an image in the icon view based on a text value. setText, also reached through setVariable
 * with id 32, stores the string, sets bit 0x1 and requests a rebind; invalidateAll sets 0x2. When
 * either bit is set, executeBindings clears the flags under the lock and loads a drawable resource
 * through AppCompatResources. It then passes that drawable with the text to
 * BindingAdapters.setImageUrl for imageIcon. The other three mapped views are not written.
 */
package cn.renneno.music.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.ui.base.BindingAdapters;

public class ImageUrlBinding extends TextImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Layout ids for slots 2 to 4. Slot 0 is the root and slot 1 the icon, and both have their
        // tags cleared in the constructor.
        sViewsWithIds.put(2131297314, 2);
        sViewsWithIds.put(2131297313, 3);
        sViewsWithIds.put(2131297297, 4);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRoot;

    private ImageUrlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[4] /*title*/,
                (ImageView) bindings[1] /*imageIcon*/,
                (ConstraintLayout) bindings[3] /*relClose*/,
                (ImageView) bindings[2] /*imageClose*/);
        mRoot = (LinearLayout) bindings[0];
        mRoot.setTag(null);
        imageIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (32 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    public ImageUrlBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        String localTitle;
        long l1;
        synchronized (this) {
            l1 = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The text variable is the value handed to setImageUrl as its second argument, null
        // included.
        localTitle = mText;
        long l2 = l1 & 3L;
        if (l2 != 0L) {
            ImageView imageView = imageIcon;
            // The drawable is loaded again on every qualifying pass, using the icon view's own
            // context.
            Drawable iconId = AppCompatResources.getDrawable(imageView.getContext(), 2131231023);
            BindingAdapters.setImageUrl(imageView, localTitle, iconId, null, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 0x2, which still passes the 3 mask.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setText(String text) {
        this.mText = text;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // 32 matches the id that setVariable accepts.
        this.notifyPropertyChanged(32);
        super.requestRebind();
    }
}
