/*
 * Binds a course info record onto a collapsing header: the cover image and two text views. The app
 * bar, toolbar layout, top bar, divider, toolbar and list are only located by resource id and
 * passed to the superclass; nothing here writes to them. setInfo sets bit 1 and invalidateAll sets
 * bit 2. executeBindings snapshots and clears the bits under the lock, then reads the record and
 * writes three values when either bit is set.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.R;
import cn.renneno.music.network.bean.CourseCustomizedBean;
import cn.renneno.music.ui.base.BindingAdapters;

/**
 * DataBinding implementation of {@link CourseCustomizedHeaderBinding}.
 */
public class CourseInfoBinding extends CourseCustomizedHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 4 to 9 are fixed by resource id. Slots 0 to 3 hold the root and the three bound
        // views, which are found through layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 4);
        sViewsWithIds.put(R.id.toolbar_layout, 5);
        sViewsWithIds.put(R.id.top_bar, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.list, 9);
    }

    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    private long mDirtyFlags = -1;

    public CourseInfoBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover indexes 0 through 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private CourseInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                // app bar
                , (com.google.android.material.appbar.AppBarLayout) bindings[4]
                // info text
                , (android.widget.TextView) bindings[3]
                // course cover
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                // divider
                , (View) bindings[7]
                // list
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                // title
                , (android.widget.TextView) bindings[2]
                // toolbar
                , (androidx.appcompat.widget.Toolbar) bindings[8]
                // toolbar layout
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[5]
                // top bar
                , (View) bindings[6]
        );
        // Only the root and the views that receive bound values have their tags cleared.
        this.title.setTag(null);
        this.cover.setTag(null);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.desc.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 17 is the only variable; other ids return false and change nothing.
        if (17 == variableId) {
            setInfo((CourseCustomizedBean.InfoBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so field changes never cause a rebind.
        return false;
    }

    @Override
    public void setInfo(@Nullable CourseCustomizedBean.InfoBean info) {
        this.mInfo = info;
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
        final CourseCustomizedBean.InfoBean info = this.mInfo;
        // batch finished
        String teacherName = null;
        String cover = null;
        String desc = null;
        // Mask 3 is bit 1 from setInfo or bit 2 from invalidateAll.
        if ((dirtyFlags & 3L) != 0) {
            // A null record leaves all three values null, which clears both texts and passes a
            // null image address.
            if (info != null) {
                desc = info.getName();
                cover = info.getPhoto_address();
                teacherName = info.getNickname();
            }
        }
        // batch finished
        if ((dirtyFlags & 3L) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.title, teacherName);
            BindingAdapters.setImageUrl(this.cover, cover, null, null, null);
            TextViewBindingAdapter.setText(this.desc, desc);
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
            // Assigning 2 drops any pending bit 1, and bit 2 alone satisfies mask 3.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
