/*
 * Binds a course object's photo address and name onto a rounded cover image and a title text.
 * setCourse stores the course, marks dirty bit 1, announces property 17 and requests a rebind;
 * invalidateAll marks bit 2 instead. executeBindings reads and clears the bits under the lock.
 * When bit 1 or 2 was set, it pushes the photo address to setImageUrl and the name to the title,
 * using null for both when no course is held.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.network.bean.CourseSimpleBean;
import cn.renneno.music.ui.base.BindingAdapters;

import com.makeramen.roundedimageview.RoundedImageView;

public class CourseSimpleItemBinding2 extends CourseSimpleItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mRootLayout;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public CourseSimpleItemBinding2(DataBindingComponent bindingComponent, View view) {
        // There are three slots: 0 is the root, 1 the cover image and 2 the title view, all found
        // by binding tags because sViewsWithIds is null.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private CourseSimpleItemBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (RoundedImageView) bindings[1], (TextView) bindings[2]);
        // -1 holds only until invalidateAll at the end narrows it to 2, so a first pass is always
        // queued.
        this.mDirtyFlags = -1;
        this.coverImage.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the only accepted id; other ids return false and leave the course unchanged.
        if (17 == variableId) {
            setCourse((CourseSimpleBean) variable);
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
    public void setCourse(CourseSimpleBean course) {
        this.course = course;
        synchronized (this) {
            // OR keeps a pending bit 2 from invalidateAll, so both reasons reach the next
            // executeBindings.
            this.mDirtyFlags |= 1;
        }
        // Observers of id 17 are notified before the rebind is queued.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String courseName;
        String coursePhotoAddress;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CourseSimpleBean course = this.course;
        long courseFlags = 3 & dirtyFlags;
        // If the course is null or the bits are clear, both values stay null; with clear bits they
        // are not applied anyway.
        if (courseFlags != 0 && course != null) {
            courseName = course.getName();
            coursePhotoAddress = course.getPhoto_address();
        } else {
            coursePhotoAddress = null;
            courseName = null;
        }
        // Either bit rebinds both views together, because one course feeds both.
        if (courseFlags != 0) {
            BindingAdapters.setImageUrl(this.coverImage, coursePhotoAddress, null, null, null);
            TextViewBindingAdapter.setText(this.titleView, courseName);
        }
    }
}
