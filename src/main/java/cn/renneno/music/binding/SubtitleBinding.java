/*
 * Binds a course TextItem to a layout whose root is a single text view. setCourse stores the item
 * and sets bit 1, invalidateAll sets bit 2, and executeBindings copies the item's content into
 * that view when mask 3 matches. The superclass receives no views, so the text view is held in a
 * field of this class.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.ui.detail.singlecourse.DetailSingleCourseViewModel;

public class SubtitleBinding extends SingleCourseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final TextView subtitleView;

    static {
        viewsWithIds = null;
    }

    public SubtitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one binding slot, the root itself, which the constructor keeps as subtitleView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    private SubtitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the component, the root and a field count of 0 go to the superclass;
        // SingleCourseBinding gets none of the views.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        this.subtitleView = (TextView) bindings[0];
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
        // Id 17 is cast to DetailSingleCourseViewModel.TextItem; any other id returns false and
        // changes nothing.
        if (17 == variableId) {
            setCourse((DetailSingleCourseViewModel.TextItem) variable);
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
    public void setCourse(DetailSingleCourseViewModel.TextItem Item) {
        this.mCourse = Item;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags together under the lock means a concurrent setCourse
        // either lands in this pass or schedules the next one.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String courseContent = null;
        DetailSingleCourseViewModel.TextItem Item = this.mCourse;
        // Example: the flags are 2 after construction or 3 after setCourse, and both match mask 3;
        // a null item writes null text.
        if ((dirtyFlags & 3L) != 0L) {
            if (Item != null) {
                courseContent = Item.getContent();
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, courseContent);
        }

    }
}
