/*
 * Binds one related-course row from the item's relative entry. It loads the image, sets the title
 * and makes the whole row open a detail link built from the relative id. setItem stores the item
 * and sets bit 0x1, then executeBindings reads the relative through the item and updates all three
 * views together.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.DetailSingleCourseBean;
import cn.renneno.music.ui.detail.singlecourse.DetailSingleCourseViewModel;

public class RelatedCourseBinding extends DetailSingleCourseItemBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because every view in this layout is found by its binding tag, so none is reached
        // by id alone.
        sViewsWithIds = null;
    }
    
    private long dirtyFlags = -1L;

    private final ConstraintLayout linkLayout;
    private final TextView titleText;

    public RelatedCourseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: the root layout at 0, the image at 1 and the title at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RelatedCourseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            );
        this.imageView.setTag(null);
        this.linkLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.linkLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; 0x1 marks a new item.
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
    public void setItem(DetailSingleCourseViewModel.RelativeItem RelativeItem) {
        // The item is stored before the bit is set, so the next pass reads the new value.
        this.item = RelativeItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a bit set by a later setItem call
            // survives for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Stays 0 when the item or its relative is null, which gives a link ending in 0.
        int relativeId = 0;
        DetailSingleCourseViewModel.RelativeItem item = this.item;
        long changedFlags = dirtyFlags & 0x3L;
        String relativePhotoAddress;
        String relativeName;
        String detailLink;
        if (changedFlags != 0) {
            DetailSingleCourseBean.Detail.RelativeBean itemRelative;
            if (item != null) {
                itemRelative = item.getRelative();
            } else {
                itemRelative = null;
            }
            if (itemRelative != null) {
                relativeId = itemRelative.getId();
                relativePhotoAddress = itemRelative.getPhoto_address();
                relativeName = itemRelative.getName();
            } else {
                relativeName = null;
                relativePhotoAddress = null;
            }
            // The link is a fixed scheme prefix followed by the id, so relative id 42 ends the
            // link in "/42".
            detailLink = "renrevel://detail/single_course/" + relativeId;
        } else {
            detailLink = null;
            relativeName = null;
            relativePhotoAddress = null;
        }
        if (changedFlags != 0) {
            // With no relative, the image url and title are null, and setClickEvent still receives
            // the link ending in 0.
            cn.renneno.music.ui.base.BindingAdapters.setImageUrl(this.imageView, relativePhotoAddress, null, null, null);
            cn.renneno.music.ui.base.BindingAdapters.setClickEvent(this.linkLayout, detailLink, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, relativeName);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the same id that setItem reports through notifyPropertyChanged; any other id
        // returns false.
        if (17 == variableId) {
            setItem((DetailSingleCourseViewModel.RelativeItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // No observable fields are watched, matching the 0 passed to super.
        return false;

    }
}
