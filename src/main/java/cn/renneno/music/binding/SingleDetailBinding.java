/*
 * Binds a detail header from the superclass's mDetail: a cover image URL, a title and an author
 * line. No setter is declared here, so the dirty bits change only through invalidateAll (0x2).
 * executeBindings reads mDetail at bind time and writes all three views whenever the 0x3 mask
 * matches.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SingleDetailBinding extends DetailHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The root layout (slot 0) and the author text (slot 3) are held only by this class. The cover
     * and title come from the superclass.
     */
    private final ConstraintLayout container;
    private final android.widget.TextView authorText;

    private long mDirtyFlags = -1L;
    public SingleDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SingleDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.cover.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.authorText = (android.widget.TextView) bindings[3];
        this.authorText.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the bits were taken, so the views show whatever mDetail holds at that moment.
        cn.renneno.music.network.bean.DetailSingleBean.Detail detail = this.mDetail;
    
        java.lang.String detailAuthor = null;
        java.lang.String detailCover = null;
        java.lang.String stringByS = null;
        java.lang.String detailTitle = null;
    
        if ((dirtyFlags & 0x3L) != 0) {
    
                if (detail != null) {
                    detailAuthor = detail.getAuthor();
                    detailTitle = detail.getName();
                    detailCover = detail.getPhoto_address();
                }
                // String concatenation turns a null author, or a null detail, into "by null".
                // Author "X" gives "by X".
                stringByS = "by " + detailAuthor;
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // A null detail also passes a null cover URL and clears the title.
                cn.renneno.music.ui.base.BindingAdapters.setImageUrl(this.cover, detailCover, null,null,null);
            TextViewBindingAdapter.setText(this.authorText, stringByS);
            TextViewBindingAdapter.setText(this.title, detailTitle);
        }
    }
}
