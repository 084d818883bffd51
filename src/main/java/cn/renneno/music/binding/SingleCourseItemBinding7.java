/*
 * Binds one score item of a single course to its row. The constructor collects the root and two
 * child views into a three-slot array. setCourse stores the item, sets bit 0x1 and schedules a
 * rebind. executeBindings takes and clears the flags under the lock; when the course bit or the
 * invalidate bit is set and an item is present, it gives the root a click target built from the
 * item's id.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import cn.renneno.music.ui.base.BindingAdapters;
import cn.renneno.music.ui.detail.singlecourse.DetailSingleCourseViewModel;

/**
 * Binding of the item_detail_single_course_score layout under SingleCourseBinding5: finds its views and hands them to the base.
 */
public class SingleCourseItemBinding7 extends SingleCourseBinding5 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no id map, mapBindings finds the three views only through their binding tags, which
        // is why the array size is 3.
        sViewsWithIds = null;
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final com.makeramen.roundedimageview.RoundedImageView mboundView1;
    private final android.widget.TextView mboundView2;
    // 0x1L: course, 0x2L: invalidate all
    private long mDirtyFlags = -1L;

    public SingleCourseItemBinding7(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SingleCourseItemBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.makeramen.roundedimageview.RoundedImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces rather than ORs the flags, so the starting -1 becomes the single invalidate
            // bit 0x2.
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
        return variableSet;
    }

    @Override
    public void setCourse(@Nullable DetailSingleCourseViewModel.ScoreItem Course) {
        this.course = Course;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside the lock, so a setCourse call made during the
        // pass sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once into a local, so the null check and the address use the same item.
        DetailSingleCourseViewModel.ScoreItem course = this.course;
        // The row opens the course's score on its detail page.
        if ((dirtyFlags & 0x3L) != 0 && course != null) {
            BindingAdapters.setClickEvent(this.mboundView0, "renrevel://detail/single/" + course.getId(), null, null, null);
        }
    }
}
