/*
 * Binds a course share layout that includes two sub-layouts, a promote block and a promote bar, to
 * share info and user info. Setters store the value, set a dirty bit and request a rebind;
 * executeBindings reads and clears the bits under the lock, pushes values into the included
 * bindings' setters, then runs their own pending bindings. mDirtyFlags is the shared state: 0x1
 * and 0x2 mark changes reported by the two includes, 0x4 share info, 0x8 user info, and 0x20 a
 * full invalidation.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.R;
import cn.renneno.music.network.bean.CourseShareInfo;
import cn.renneno.music.network.bean.UserInfoBean;

public class CourseShareBindingImpl extends CourseShareDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Index 0 hosts the promote bar include at binding slot 3 and index 1 hosts the promote
        // include at slot 2; the size 6 matches the slot count mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"layout_course_share_promote_bar"}, new int[]{3}, new int[]{R.layout.layout_course_share_promote_bar});
        sIncludes.setIncludes(1, new String[]{"layout_course_share_promote"}, new int[]{2}, new int[]{R.layout.layout_course_share_promote});
        // Views found by id go to slots 4 and 5, which the constructor casts to the Toolbar and a
        // plain View.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297204, 4);
        sViewsWithIds.put(2131296753, 5);
    }
    private final LinearLayoutCompat mboundView1;
    private final ConstraintLayout mboundView2;
    /**
     * Every bit starts set; the constructor's invalidateAll call then replaces the value with
     * exactly 0x20.
     */
    private long mDirtyFlags = -1L;

    public CourseShareBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CourseShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: field 0 is the promote include and field 1
        // the promote bar, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (CourseShareBinding3) bindings[2]
            , (CourseShareBinding) bindings[3]
            , (View) bindings[5]
            , (Toolbar) bindings[4]
            );
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.mboundView2 = (ConstraintLayout) bindings[0];
        this.mboundView2.setTag(null);
        this.mboundView1 = (LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding has dirty bits or either included binding does,
            // so a caller checking the whole tree sees nested changes too.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (content.hasPendingBindings()) {
            return true;
        }
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing is enough because 0x20 alone selects every branch of
            // executeBindings, so narrower bits add nothing.
            mDirtyFlags = 0x20L;
        }
        content.invalidateAll();
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 34 and 86 are accepted; any other id returns false so the caller knows the
        // variable does not belong to this binding.
        if (34 == variableId) {
            setShareInfo((CourseShareInfo) variable);
        }
        else if (86 == variableId) {
            setUserInfo((UserInfoBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePromote((CourseShareBinding3) object, fieldId);
            case 1 :
                return onChangePromoteBar((CourseShareBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePromote(CourseShareBinding3 Promote, int fieldId) {
        // Only field id 0 marks the include dirty and returns true, which is what makes the
        // library request a rebind; other ids return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePromoteBar(CourseShareBinding PromoteBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setShareInfo(CourseShareInfo ShareInfo) {
        // The value is stored before bit 0x4 is set so the next executeBindings reads the new
        // share info; notifyPropertyChanged tells observers of id 34.
        this.shareInfo = ShareInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setUserInfo(UserInfoBean UserInfo) {
        this.userInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setter that runs during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CourseShareInfo shareInfo = this.shareInfo;
        UserInfoBean userInfo = this.userInfo;
        String shareTitle = this.shareTitle;

        // Each mask pairs a data bit with the full-invalidation bit 0x20. After setShareInfo alone
        // dirtyFlags is 0x4, so businessFlags is 0x4 and share info is pushed, while lockFlags,
        // vipFlags and titleFlags are 0 and those branches are skipped.
        long businessFlags = dirtyFlags & 0x24L;
        long lockFlags = dirtyFlags & 0x28L;
        long vipFlags = dirtyFlags & 0x20L;
        long titleFlags = dirtyFlags & 0x30L;
        if (businessFlags != 0) {
            this.title.setShareInfo(shareInfo);
            this.content.setShareInfo(shareInfo);
        }
        if (vipFlags != 0) {
            this.content.setVip(false);
        }
        if (titleFlags != 0) {
            this.content.setSummary(shareTitle);
        }
        if (lockFlags != 0) {
            this.content.setUserInfo(userInfo);
        }
        // Runs the includes' own pending bindings after their setters so the values just pushed
        // reach their views in this same pass.
        executeBindingsOn(content);
        executeBindingsOn(title);
    }
}
