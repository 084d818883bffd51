/*
 * Concrete binding for an invite share screen. It fills a text with the user's invite code, loads
 * two remote images and sets a local icon. mapBindings locates the views once; they are handed to
 * the UserInfoBinding4 constructor by slot, and their binding tags are cleared. mDirtyFlags
 * records what must be rebound: bit 0x1 for userInfo and bit 0x2 for the constant bindings.
 * executeBindings reads and clears these bits under the object lock before touching views. The
 * image URLs come from the shared invite-code map in Config, which is read only on the constant
 * pass.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class InviteShareBindingImpl extends UserInfoBinding4  {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. These fill slots 5 to 17, while slots 0 to
        // 4 hold the views the layout tags for binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297378, 5);
        sViewsWithIds.put(2131296383, 6);
        sViewsWithIds.put(2131296381, 7);
        sViewsWithIds.put(2131296753, 8);
        sViewsWithIds.put(2131296664, 9);
        sViewsWithIds.put(2131297084, 10);
        sViewsWithIds.put(2131297007, 11);
        sViewsWithIds.put(2131296669, 12);
        sViewsWithIds.put(2131296699, 13);
        sViewsWithIds.put(2131297060, 14);
        sViewsWithIds.put(2131296611, 15);
        sViewsWithIds.put(2131296991, 16);
        sViewsWithIds.put(2131297204, 17);
    }
    // views
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    private final AppCompatImageView iconView;

    public InviteShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 18 sizes the bindings array: slot 0 is the root and the highest mapped slot is
        // 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private InviteShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are tracked, which is why
        // onFieldChange can return false. Arguments go by slot number, so each cast must match the
        // view type at that slot in the layout.
        super(bindingComponent, root, 0
            , (cn.renneno.music.ui.widget.InnerCornerView) bindings[7]
            , (cn.renneno.music.ui.widget.InnerCornerView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (android.view.View) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            );
        // Clearing the tags that marked these views for binding frees the views' tags once mapping
        // is done.
        this.nameView.setTag(null);
        this.avatarView.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.iconView = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.iconView.setTag(null);
        this.actionView.setTag(null);
        // Stores this binding on the root view so the library can find the binding from the view
        // later.
        setRootTag(root);
        // Sets the constant bit so the first rebind loads both images, sets the icon and fills the
        // invite-code text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending userInfo bit is replaced. The name
                // text is still refreshed, because its 0x3 test also passes on bit 0x2 alone.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any dirty bit remains.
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
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the bits under the lock means bits set by another thread during
            // this pass are kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.renneno.music.network.bean.UserInfoBean userInfo = this.userInfo;
        // userInfo.invite_code
        java.lang.String userInfoInviteCode1 = null;
        // config.inviteCodeMap
        java.util.Map<java.lang.String, java.lang.String> configInviteCodeMap = null;
        // inviteCodeMap.get("share")
        java.lang.String shareItemGetShare = null;
        // inviteCodeMap.get("qrcode")
        java.lang.String shareItemGetQrcode = null;

        // Runs when bit 0x1 or 0x2 is set. If userInfo is null, the invite code stays null and
        // null is what gets passed as the text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (userInfo != null) {
                    // read userInfo.invite_code
                    userInfoInviteCode1 = userInfo.getInvite_code();
                }
        }
        // Only the constant pass reads Config.INSTANCE, so a later change to its invite-code map
        // reaches these images only after invalidateAll. With a null map both URLs stay null and
        // are passed to setImageUrl as such. For example, a map with "share" set to A and "qrcode"
        // set to B loads A into avatarView and B into actionView.
        if ((dirtyFlags & 0x2L) != 0) {
                // read Config.INSTANCE
                configInviteCodeMap = cn.renneno.music.ui.base.Config.INSTANCE.getInviteCodeMap();
            if (configInviteCodeMap != null) {
                // read inviteCodeMap.get("share")
                shareItemGetShare = configInviteCodeMap.get("share");
                // read inviteCodeMap.get("qrcode")
                shareItemGetQrcode = configInviteCodeMap.get("qrcode");
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, userInfoInviteCode1);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            cn.renneno.music.ui.base.BindingAdapters.setImageUrl(this.avatarView, shareItemGetShare, null, true, null);
            // The icon drawable is resolved through AppCompatResources from the view's own context
            // and is then set with a null level argument.
            cn.renneno.music.ui.base.BindingAdapters.setImageDrawableWithLevel(this.iconView, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.iconView.getContext(), 2131230891), null);
            cn.renneno.music.ui.base.BindingAdapters.setImageUrl(this.actionView, shareItemGetQrcode, null, true, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): constant bindings
    flag mapping end*/
}
