/*
 * Binds a simple user to a list row. The avatar comes from the photo url with a v_head drawable,
 * the user name goes into the badge view, the signature into the nickname view, and a click on the
 * row carries a homepage link built from the user id. setUser sets bit 1 and invalidateAll sets
 * bit 2, and either bit makes executeBindings rebuild all values. The view holding the signature
 * is removed when the signature is empty.
 */
package cn.renneno.music.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.R;
import cn.renneno.music.network.bean.SimpleUserBean;
import cn.renneno.music.ui.base.BindingAdapters;

import com.makeramen.roundedimageview.RoundedImageView;

public class UserItemBindingImpl extends UserInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    private long dirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout;

    public UserItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots, all found by tag: the root, avatar, badge and nickname.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private UserItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        // The superclass receives the nickname view (slot 3), the avatar (slot 1) and the badge
        // view (slot 2).
        super(bindingComponent, root, 0, (TextView) bindings[3], (RoundedImageView) bindings[1], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        this.nickname.setTag((Object) null);
        this.avatar.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.badge.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            // Variable id 17 is the only one accepted; other ids return false.
            setUser((SimpleUserBean) variable);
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
    public void setUser(@Nullable SimpleUserBean user) {
        this.mUser = user;
        synchronized (this) {
            // The bit is set under the lock that executeBindings uses to read and clear the flags.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String photo;
        String userName;
        String signature;
        String homepageLink;
        int signatureVisibility;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshotting and clearing together means a user set during the bind triggers another
            // pass.
            this.dirtyFlags = 0;
        }
        SimpleUserBean simpleUserBean = this.mUser;
        if ((dirtyFlags & 3) != 0) {
            int userId;
            if (simpleUserBean != null) {
                photo = simpleUserBean.getUser_photo();
                userName = simpleUserBean.getNickname();
                userId = simpleUserBean.getId();
                signature = simpleUserBean.getSignature();
            } else {
                signature = null;
                photo = null;
                userName = null;
                // A null user gives id 0, so the link is still built and ends in /0; an id of 42
                // would end it in /42.
                userId = 0;
            }
            // Opens the user's homepage when the row is clicked
            homepageLink = "renrevel://user/homepage/" + userId;
            // TextUtils.isEmpty treats both null and "" as empty.
            boolean isEmpty = TextUtils.isEmpty(signature);
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= isEmpty ? 8 : 4;
            }
            // An empty signature gives 8 (GONE), which removes the view from the layout; otherwise
            // the value is 0 (VISIBLE).
            signatureVisibility = isEmpty ? 8 : 0;
        } else {
            signature = null;
            homepageLink = null;
            photo = null;
            userName = null;
            signatureVisibility = 0;
        }
        if ((dirtyFlags & 3) != 0) {
            // The view gets its text and its visibility from the same signature, so a hidden view
            // only ever holds null or empty text.
            TextViewBindingAdapter.setText(this.nickname, signature);
            this.nickname.setVisibility(signatureVisibility);
            RoundedImageView roundedImageView = this.avatar;
            BindingAdapters.setImageUrl(roundedImageView, photo, AppCompatResources.getDrawable(roundedImageView.getContext(), R.drawable.v_head), null, null);
            BindingAdapters.setClickEvent(this.rootLayout, homepageLink, null, null, null);
            // The user name goes into the badge view.
            TextViewBindingAdapter.setText(this.badge, userName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending user bit; bit 2 still passes mask 3, so everything is rebound.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
}
