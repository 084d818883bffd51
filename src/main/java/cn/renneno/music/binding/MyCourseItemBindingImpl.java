/*
 * Binds one nullable MyCourseBean onto a course row. The row shows the cover and teacher images, a
 * click target taken from the jump URL, the course name, the learned-lesson count and a progress
 * line of learned over total lessons. setCourse sets bit 0x1, and invalidateAll, called at the end
 * of construction, sets bit 0x2. executeBindings reads the bean only when either bit is set and
 * then applies all six view updates together, so any change refreshes the whole row.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class MyCourseItemBindingImpl extends MyCourseItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no id map, mapBindings fills slots only from the views' binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView progressText;
    @NonNull
    private final android.widget.TextView countText;

    public MyCourseItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has six slots. Slot 0 is rootLayout, slots 2 and 5 are the private text views,
        // and slots 1, 3 and 4 go to the base-class views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MyCourseItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[4]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.coverImage.setTag(null);
        this.secondImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressText = (android.widget.TextView) bindings[2];
        this.progressText.setTag(null);
        this.countText = (android.widget.TextView) bindings[5];
        this.countText.setTag(null);
        this.courseTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every bit is set by the field initializer; this call narrows the flags to the
                // invalidate bit alone.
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
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 17 selects the course; any other id returns false.
        if (17 == variableId) {
            setCourse((cn.renneno.music.network.bean.MyCourseBean) variable);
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
    public void setCourse(@Nullable cn.renneno.music.network.bean.MyCourseBean Course) {
        this.course = Course;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading this.course once into a local keeps the same bean for the whole pass, even if
        // setCourse runs in the meantime.
        cn.renneno.music.network.bean.MyCourseBean course = this.course;
        java.lang.String courseClickUrl = null;
        java.lang.Integer courseFinish = null;
        java.lang.String courseCoverUrl = null;
        java.lang.String courseImageUrl = null;
        java.lang.String courseCountText = null;
        java.lang.String courseName = null;
        java.lang.Integer courseTotal = null;
        java.lang.String courseProgress = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null course every value stays null. The images and the click target
                // receive null, the texts are cleared, and the progress line shows both counts as
                // 0.
                if (course != null) {
                    courseClickUrl = course.getJump_url();
                    courseFinish = course.getLearned_lesson_count();
                    courseCoverUrl = course.getPhoto_address();
                    courseImageUrl = course.getTeacher_photo();
                    courseCountText = String.valueOf(course.getLearned_lesson_count());
                    courseName = course.getName();
                    courseTotal = course.getTotal_lesson();
                }

                // safeUnbox turns a null Integer into 0, so a bean with missing counts still
                // produces a progress string instead of throwing.
                int androidxDatabindingViewDataBindingSafeUnboxCourseFinish = ViewDataBinding.safeUnbox(courseFinish);
                int androidxDatabindingViewDataBindingSafeUnboxCourseTotal = ViewDataBinding.safeUnbox(courseTotal);

                // Example: 3 learned lessons out of 12 total gives the fixed prefix followed by
                // "3/12".
                courseProgress = "\u8fdb\u5ea6" + String.valueOf(androidxDatabindingViewDataBindingSafeUnboxCourseFinish)
                        + "/" + String.valueOf(androidxDatabindingViewDataBindingSafeUnboxCourseTotal);
        }

            if ((dirtyFlags & 0x3L) != 0) {
                // The cover call also passes a drawable resolved through AppCompatResources from
                // the cover view's context; the teacher image call passes none.
                cn.renneno.music.ui.base.BindingAdapters.setImageUrl(this.coverImage, courseCoverUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.coverImage.getContext(), 2131231105), null, null);
                cn.renneno.music.ui.base.BindingAdapters.setImageUrl(this.secondImage, courseImageUrl, null, null, null);
                // The whole row layout gets the jump URL as its click target, not one child view.
                cn.renneno.music.ui.base.BindingAdapters.setClickEvent(this.rootLayout, courseClickUrl, null, null, null);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.progressText, courseProgress);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, courseCountText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.courseTitle, courseName);
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): course
        flag 1 (0x2L): null
    flag mapping end*/
}
