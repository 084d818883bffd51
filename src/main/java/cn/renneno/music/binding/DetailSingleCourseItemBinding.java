/*
 * Shows one question row as a title and its content. setItem, or setVariable with id 17, stores a
 * QuestionItem, marks bit 1 dirty and requests a rebind. executeBindings later snapshots and
 * clears the flags. If bit 1 or the invalidateAll bit 2 is set, it copies the question's title and
 * content into the two text views, and a missing item or question clears both texts.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.network.bean.DetailSingleCourseBean;
import cn.renneno.music.ui.detail.singlecourse.DetailSingleCourseViewModel;

public class DetailSingleCourseItemBinding extends SingleCourseItemBinding4 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayoutCompat containerLayout;
    private final TextView nameView;
    private final TextView valueView;
    /**
     * Bit 1 means the item changed and bit 2 means invalidateAll; the constructor replaces the
     * initial -1 with 2.
     */
    private long mDirtyFlags = -1L;

    public DetailSingleCourseItemBinding(DataBindingComponent bindingComponent, View root) {
        // There are three tagged views: slot 0 is the container, slot 1 the name and slot 2 the
        // value.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DetailSingleCourseItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.containerLayout = ((LinearLayoutCompat) bindings[0]);
        // Clears the tag that mapBindings used to locate the view.
        this.containerLayout.setTag(null);
        this.nameView = ((TextView) bindings[1]);
        this.nameView.setTag(null);
        this.valueView = ((TextView) bindings[2]);
        this.valueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DetailSingleCourseViewModel.QuestionItem item = this.mItem;
        String value = null;
        long lastBit = dirtyFlags & 3;
        String title = null;
        if (lastBit != 0) {
            // A null item or null question leaves title and value null, so setText clears both
            // views rather than keeping the previous text.
            DetailSingleCourseBean.Detail.NameValueBean question = ((item != null) ? item.getQuestion() : null);
            if (question != null) {
                value = question.getContent();
                title = question.getTitle();
            }
        }
        // Both views are written together. For example, invalidateAll alone leaves flags 2, and 2
        // & 3 = 2 rewrites both.
        if (lastBit != 0) {
            TextViewBindingAdapter.setText(this.nameView, title);
            TextViewBindingAdapter.setText(this.valueView, value);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 17 is accepted; any other id returns false, so the caller learns the variable is
        // not part of this layout.
        if (17 == variableId) {
            setItem((DetailSingleCourseViewModel.QuestionItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int i) {
        return false;
    }

    @Override
    public void setItem(DetailSingleCourseViewModel.QuestionItem Item) {
        this.mItem = Item;
        // The bit is set under the same lock that executeBindings reads and clears through, so the
        // change is not lost between its read and its reset.
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Observers of property 17 are notified before the rebind is scheduled.
        notifyPropertyChanged(17);
        super.requestRebind();
    }
}
