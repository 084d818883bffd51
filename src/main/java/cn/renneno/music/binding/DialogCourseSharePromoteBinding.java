/*
 * Binds a dialog layout whose root holds two included child bindings, passing share info, user
 * info and a title down to them. Each setter stores its value, sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes a snapshot of the bits and clears them, pushes
 * into the children only the values whose bits are set, then flushes both children. A change
 * reported by either child only sets a bit here. invalidateAll resets this binding and both
 * children together.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.CourseShareInfo;
import cn.renneno.music.network.bean.UserInfoBean;

public class DialogCourseSharePromoteBinding extends CourseShareSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayoutCompat rootLayout;
    private long mDirtyFlags = -1L;

    static {
        // The root in slot 0 includes two layouts, placed in slots 1 and 2, which matches the
        // three slots passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(
                0,
                new String[]{"layout_course_share_promote", "layout_course_share_promote_bar"},
                new int[]{1, 2},
                new int[]{2131493249, 2131493250});
        // No view is found by id alone, so every slot comes from the include table or the root.
        sViewsWithIds = null;
    }

    public DialogCourseSharePromoteBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DialogCourseSharePromoteBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        // The 2 is the number of local field ids, 0 and 1, that onFieldChange routes to the two
        // included bindings.
        super(bindingComponent, root, 2
                , (CourseShareBinding3) bindings[1]
                , (CourseShareBinding) bindings[2]
        );
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This runs last so the children passed to super already exist, and it replaces the
        // all-ones starting flags with only the full-invalidation bit.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets its bit again for the next pass and the change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final CourseShareInfo shareInfo = this.shareInfo;
        final UserInfoBean userInfo = this.userInfo;
        final String shareTitle = this.shareTitle;
        // Bit 0x4 is shareInfo and 0x20 is full invalidation. For example, after setShareInfo
        // alone the flags are 0x4, which matches this test but not the 0x30 or 0x28 tests, so only
        // share info is pushed.
        if ((dirtyFlags & 0x24L) != 0) {
            this.title.setShareInfo(shareInfo);
            this.content.setShareInfo(shareInfo);
        }
        // The constant true is pushed only on full invalidation, so it is applied after
        // construction or invalidateAll and not on later setter passes.
        if ((dirtyFlags & 0x20L) != 0) {
            this.content.setVip(true);
        }
        // Bit 0x10 is shareTitle, and it reaches only the content child.
        if ((dirtyFlags & 0x30L) != 0) {
            this.content.setSummary(shareTitle);
        }
        // Bit 0x8 is userInfo.
        if ((dirtyFlags & 0x28L) != 0) {
            this.content.setUserInfo(userInfo);
        }
        // Both children are flushed on every pass, so values just pushed reach their views now.
        // Bits 0x1 and 0x2 match no test above, so a child change leads only to this flush.
        ViewDataBinding.executeBindingsOn(this.content);
        ViewDataBinding.executeBindingsOn(this.title);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The pending state also counts either child, because executeBindings flushes them.
        if (this.content.hasPendingBindings()) {
            return true;
        }
        if (this.title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is 0x20. The assignment drops any other pending bits, which loses nothing because
            // every mask tested in executeBindings includes 0x20.
            mDirtyFlags = 32L;
        }
        this.content.invalidateAll();
        this.title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than the three handled returns false, and a value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (34 == variableId) {
            setShareInfo((CourseShareInfo) variable);
        }
        else if (82 == variableId) {
            setShareTitle((String) variable);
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
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Any other local id is ignored and reported as unhandled.
        switch (localFieldId) {
            case 0:
                return onChangeContent((CourseShareBinding3) object, fieldId);
            case 1:
                return onChangeTitleBar((CourseShareBinding) object, fieldId);
        }
        return false;
    }

    /**
     * 子布局整体变化时标记待重新绑定
     */
    private boolean onChangeContent(final CourseShareBinding3 CourseShareBinding, final int fieldId) {
        // Only field id 0 sets bit 0x1, and returning true reports the change as handled. Any
        // other field id leaves the flags as they are.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * 子布局整体变化时标记待重新绑定
     */
    private boolean onChangeTitleBar(final CourseShareBinding CourseShareBinding, final int fieldId) {
        // Only field id 0 sets bit 0x2. Any other field id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setShareInfo(@Nullable final CourseShareInfo shareInfo) {
        this.shareInfo = shareInfo;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // The property id matches the one setVariable maps to this setter, and requestRebind
        // schedules the executeBindings pass that consumes bit 0x4.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setShareTitle(@Nullable final String shareTitle) {
        this.shareTitle = shareTitle;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    public void setUserInfo(@Nullable final UserInfoBean userInfo) {
        this.userInfo = userInfo;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

}
