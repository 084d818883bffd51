/*
 * Shows a KnowledgeBean as a rounded image and a title inside a ConstraintLayout: the photo URL
 * goes to BindingAdapters.setImageUrl and the name goes to the text view. setKnowledge stores the
 * bean, marks bit 0x1 and requests a rebind. executeBindings takes and clears the flags under the
 * lock and pushes both values whenever either bit is set. The constructor calls invalidateAll, so
 * the views are filled once even when no bean has been given.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class KnowledgeItemBinding2 extends KnowledgeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout rootLayout;
    private final TextView titleView;

    public KnowledgeItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root layout, 1 the image and 2 the title view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private KnowledgeItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
        );
        this.image.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 belongs to no variable, but the 0x3 mask in executeBindings includes it,
                // so this forces a full refresh.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this id is accepted, and the cast throws ClassCastException if a non-null object is
        // not a KnowledgeBean.
        if (17 == variableId) {
            setKnowledge((cn.renneno.music.network.bean.LessonDetailBean.KnowledgeBean) variable);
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
    public void setKnowledge(cn.renneno.music.network.bean.LessonDetailBean.KnowledgeBean Knowledge) {
        this.mKnowledge = Knowledge;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags together lets a setKnowledge call made during binding
        // schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.renneno.music.network.bean.LessonDetailBean.KnowledgeBean knowledge = this.mKnowledge;
        java.lang.String knowledgePhoto = null;
        java.lang.String knowledgeName = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null bean leaves both name and photo null, so both adapters are still called, each
            // with null.
            if (knowledge != null) {
                // read knowledge.getName()
                knowledgeName = knowledge.getName();
                // read knowledge.getPhoto()
                knowledgePhoto = knowledge.getPhoto();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The three trailing nulls fill the adapter's remaining parameters.
            cn.renneno.music.ui.base.BindingAdapters.setImageUrl(this.image, knowledgePhoto, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, knowledgeName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): knowledge
        flag 1 (0x2L): null
    flag mapping end*/
}
