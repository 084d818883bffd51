/*
 * Fills a course info row from a DetailCourseBean.Detail.InfoBean: the name goes into the first
 * TextView and a ¥-prefixed price into the second, while share_text is passed up to
 * CoursePromoteBinding. setInfo stores the bean, sets bit 0x1 and requests a rebind, and
 * invalidateAll sets bit 0x2. executeBindings captures and clears the flags under the lock and,
 * when either bit was set, rewrites both texts from the current info.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import cn.renneno.music.R;
import cn.renneno.music.network.bean.DetailCourseBean;

/**
 * Binding of the item_detail_course_info layout under CoursePromoteBinding: the course name goes to the first text,
 * the price of a priced course to the second.
 */
public class DetailCourseInfoBinding extends CoursePromoteBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // share_text is found by id into slot 3; slots 1 and 2 are the name and price texts
        // located by binding tag, so four slots are mapped in all.
        sViewsWithIds.put(R.id.share_text, 3);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    // 0x1L: info, 0x2L: invalidate all
    private long mDirtyFlags = -1L;

    public DetailCourseInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DetailCourseInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public void setInfo(@Nullable DetailCourseBean.Detail.InfoBean Info) {
        this.info = Info;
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            mboundView1.setText(info == null ? null : info.getName());
            // A price of exactly 0f, or a null info, clears the text instead of showing ¥0.0.
            // Otherwise the float is appended as Java prints it, so 39.9f shows ¥39.9 and 10f
            // shows ¥10.0.
            mboundView2.setText(info == null || info.getPrice() == 0f ? null : "¥" + info.getPrice());
        }
    }
}
