/*
 * Binds one teacher entry of a course detail onto a row with an avatar, nickname, description and
 * education text. setItem stores the list item and sets bit 1. When bit 1 or the invalidate bit 2
 * is set, executeBindings reads the teacher from the item and writes the texts. It also loads the
 * avatar with a transparent placeholder and attaches one user homepage link to the avatar, the
 * nickname and the education view. A missing item or teacher leaves every text null and points the
 * link at user 0.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.R;
import cn.renneno.music.network.bean.DetailSingleCourseBean;
import cn.renneno.music.ui.base.BindingAdapters;
import cn.renneno.music.ui.detail.singlecourse.DetailSingleCourseViewModel;

/**
 * DataBinding implementation of {@link SingleCourseItemBinding8}.
 */
public class SingleCourseTeacherBinding extends SingleCourseItemBinding8 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is located by resource id; all five slots come from layout tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private final android.widget.TextView nameText;
    private long mDirtyFlags = -1L;

    public SingleCourseTeacherBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, avatar 1, price 2, name 3 and nameText 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SingleCourseTeacherBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                // title
                , (android.widget.TextView) bindings[3]
                // cover
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
                // price
                , (android.widget.TextView) bindings[2]
        );
        this.name.setTag(null);
        this.avatar.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[4];
        this.nameText.setTag(null);
        this.price.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 17 is the only variable; other ids return false.
        if (17 == variableId) {
            setItem((DetailSingleCourseViewModel.TeacherItem) variable);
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
    public void setItem(@Nullable DetailSingleCourseViewModel.TeacherItem item) {
        this.mItem = item;
        synchronized (this) {
            // The lock matches the read-and-clear in executeBindings.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final DetailSingleCourseViewModel.TeacherItem item = this.mItem;
        // batch finished
        DetailSingleCourseBean.Detail.TeacherBean data = null;
        String avatar = null;
        String title = null;
        String desc = null;
        String price = null;
        String url = null;
        if ((dirtyFlags & 3L) != 0) {
            int userid = 0;
            if (item != null) {
                // The teacher is reached through the item. A null item keeps data null, and the
                // next block is skipped.
                data = item.getTeacher();
            }
            if (data != null) {
                avatar = data.getPhoto();
                title = data.getNickname();
                desc = data.getDesc();
                // The price view is filled from getEducation.
                price = data.getEducation();
                userid = data.getUid();
            }
            // Example: uid 7 yields the link ending in /7.
            url = "renrevel://user/homepage/" + userid;
        }
        // batch finished
        if ((dirtyFlags & 3L) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.name, title);
            BindingAdapters.setClickEvent(this.name, url, null, null, null);
            // The placeholder drawable is resolved on each pass from the avatar's own context.
            BindingAdapters.setImageUrl(this.avatar, avatar, AppCompatResources.getDrawable(this.avatar.getContext(), R.drawable.app_default_transparent_1x1), null, null);
            BindingAdapters.setClickEvent(this.avatar, url, null, null, null);
            TextViewBindingAdapter.setText(this.nameText, desc);
            TextViewBindingAdapter.setText(this.price, price);
            // The description view nameText gets no click target, while the other three share url.
            BindingAdapters.setClickEvent(this.price, url, null, null, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 drops a pending bit 1; bit 2 still passes mask 3.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
