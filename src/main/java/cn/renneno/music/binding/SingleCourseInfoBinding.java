/*
 * Binds a course-info row to a single InfoItem. setItem stores the item and flags a rebind, then
 * executeBindings reads its info bean and writes the title, level text, tag and description into
 * four text views. The same pass gives the level id to BindingAdapters.setDrawableLevel on the
 * view that shows the level text. A null item or null info leaves every text null and the level id
 * 0.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.ui.base.BindingAdapters;
import cn.renneno.music.ui.detail.singlecourse.DetailSingleCourseViewModel;

public class SingleCourseInfoBinding extends SingleCourseBinding4 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every mapped view here carries an expression, so there are no id-only views to register.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout rootLayout;
    /**
     * Slot 2 is kept here instead of being passed to the parent. It shows the level text and
     * receives the drawable level.
     */
    private final androidx.appcompat.widget.AppCompatTextView levelTextView;

    // dirty flag
    private long mDirtyFlags = -1;

    public SingleCourseInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Maps five slots: the root at 0 and the four text views at 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SingleCourseInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                );
        this.actionText.setTag(null);
        this.levelTextView = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.levelTextView.setTag(null);
        this.priceText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(DetailSingleCourseViewModel.InfoItem item) {
        this.mItem = item;
        synchronized(this) {
            // Bit 0x1 marks the item; 0x2 is the full-refresh bit set by invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 17 is accepted. A non-InfoItem value fails the cast.
        if (17 == variableId) {
            setItem((DetailSingleCourseViewModel.InfoItem) variable);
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
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a setItem during the pass schedules
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemInfoTag = null;
        java.lang.String itemInfoOpernTitle = null;
        java.lang.String itemInfoLevelDesc = null;
        cn.renneno.music.ui.detail.singlecourse.DetailSingleCourseViewModel.InfoItem item = this.mItem;
        int itemInfoLevelId = 0;
        java.lang.String itemInfoOpernDesc = null;
        cn.renneno.music.network.bean.DetailSingleCourseBean.Detail.InfoBean itemInfo = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // read item != null ? item.info : null
            itemInfo = ((item) != (null)) ? ((item.getInfo())) : (null);

            if ((itemInfo) != (null)) {
                // read item.info.tag
                itemInfoTag = itemInfo.getTag();
                // read item.info.levelId
                itemInfoLevelId = itemInfo.getLevel_id();
                // read item.info.opernTitle
                itemInfoOpernTitle = itemInfo.getOpern_title();
                // read item.info.levelDesc
                itemInfoLevelDesc = itemInfo.getLevel_desc();
                // read item.info.opernDesc
                itemInfoOpernDesc = itemInfo.getOpern_desc();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.actionText, itemInfoOpernDesc);
            TextViewBindingAdapter.setText(this.levelTextView, itemInfoLevelDesc);
            // When info is missing, level id 0 is passed, the same as the initial value.
            BindingAdapters.setDrawableLevel(this.levelTextView, itemInfoLevelId);
            // priceText receives the info tag string, and actionText the opern description.
            TextViewBindingAdapter.setText(this.priceText, itemInfoTag);
            TextViewBindingAdapter.setText(this.titleText, itemInfoOpernTitle);
        }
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
            // 0x2 matches the 0x3 mask, so a full refresh rewrites all five view properties.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
