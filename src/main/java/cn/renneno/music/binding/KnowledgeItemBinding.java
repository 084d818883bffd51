/*
 * Binds one RelativeKnowledgeBean to a row with a cover image and three text views. setKnowledge
 * stores the bean and sets bit 1, invalidateAll sets bit 2, and each schedules a rebind.
 * executeBindings snapshots and clears the flags. When mask 3 matches, it copies the bean's photo,
 * name, second name and time into the views, and writes nulls if no bean is set. setVariable
 * routes id 17 to setKnowledge.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.network.bean.LessonDetailBean;
import cn.renneno.music.ui.base.BindingAdapters;

import com.makeramen.roundedimageview.RoundedImageView;

public class KnowledgeItemBinding extends RelativeKnowledgeItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final ConstraintLayout container;
    private long mDirtyFlags;
    @NonNull
    private final TextView titleView3;

    static {
        // With a null id map, every bound view is found through the layout's binding tags.
        viewsWithIds = null;
    }

    public KnowledgeItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private KnowledgeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] becomes cover, bindings[3] becomes titleView and bindings[2] becomes
        // subtitleView in the superclass; bindings[4] is a fourth text view kept here.
        super(bindingComponent, root, 0, (RoundedImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.cover.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.titleView3 = (TextView) bindings[4];
        this.titleView3.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setKnowledge((LessonDetailBean.RelativeKnowledgeBean) variable);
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
    protected void executeBindings() {
        long badgeCount;
        synchronized(this) {
            // badgeCount holds the snapshot of the dirty flags; it is read and zeroed in one
            // locked step, so no concurrent setter's bit is lost.
            badgeCount = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String knowledgeContent = null;
        String knowledgeOwnerNameContent = null;
        String knowledgeCover = null;
        String knowledgeLabel = null;
        LessonDetailBean.RelativeKnowledgeBean knowledge = this.mKnowledge;
        if ((badgeCount & 3L) != 0L) {
            if (knowledge != null) {
                knowledgeContent = knowledge.getName();
                knowledgeOwnerNameContent = knowledge.getSecond_name();
                knowledgeCover = knowledge.getPhoto();
                knowledgeLabel = knowledge.getTime();
            }
        }

        if ((badgeCount & 3L) != 0L) {
            // The cover URL goes to setImageUrl with its other three arguments null. The time goes
            // to titleView3, the name to titleView and the second name to subtitleView.
            BindingAdapters.setImageUrl(this.cover, knowledgeCover, null, null, null);
            TextViewBindingAdapter.setText(this.titleView3, knowledgeLabel);
            TextViewBindingAdapter.setText(this.titleView, knowledgeContent);
            TextViewBindingAdapter.setText(this.subtitleView, knowledgeOwnerNameContent);
        }

    }

    @Override
    public void setKnowledge(@Nullable LessonDetailBean.RelativeKnowledgeBean Knowledge) {
        this.mKnowledge = Knowledge;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // Uses the same id that setVariable accepts, then schedules the pass that reads
        // mKnowledge.
        this.notifyPropertyChanged(17);
        super.requestRebind();
    }
}
