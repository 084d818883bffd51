/*
 * Binds a user row from a UserBean, a followed flag and an int held in position. The row has an
 * avatar, a nickname, a description and a follow button whose check state, icon, label, colour and
 * visibility are computed. Each setter marks its bit and requests a rebind. executeBindings
 * recomputes user-derived values only when the user changed or a full refresh is pending. It
 * recomputes the button's visibility on any change, because that depends on all three inputs.
 */
package cn.renneno.music.binding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.network.bean.UserBean;
import cn.renneno.music.ui.base.BindingAdapters;

import com.makeramen.roundedimageview.RoundedImageView;

public class UserFollowBinding extends UserItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null: none of the five views is looked up by id.
     */
    private static final SparseIntArray sViewsWithIds = null;


    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Bits: 0x1 position, 0x2 user, 0x4 followed, 0x8 full invalidation.
     */
    private long dirtyFlags = -1L;

    public UserFollowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes,
                sViewsWithIds));
    }

    private UserFollowBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // Slot order follows the parent constructor: 3 nameText, 1 avatar, 4 followButton, 2
        // countText.
        super(bindingComponent, root, 0, (TextView) bindings[3],
                (RoundedImageView) bindings[1], (AppCompatCheckedTextView) bindings[4],
                (TextView) bindings[2]);
        this.nameText.setTag(null);
        this.avatar.setTag(null);
        this.followButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0L);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match notifyPropertyChanged in the setters. A null for followed or position
        // fails on unboxing to the primitive parameter.
        if (17 == variableId) {
            setUser((UserBean) variable);
        }
        else if (26 == variableId) {
            setFollowed((Boolean) variable);
        }
        else if (46 == variableId) {
            setPosition((Integer) variable);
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
    public void setUser(@Nullable UserBean user) {
        this.user = user;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setFollowed(boolean followed) {
        this.followed = followed;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        int position = this.position;
        UserBean user = this.user;
        boolean followed = this.followed;
        String usernick = null;
        String desc = null;
        String userPhoto = null;
        boolean isFollow = false;
        int descVisibility = 0;
        Drawable followDrawable = null;
        int followColor = 0;
        String followLabel = null;
        // Mask 0xa means the user changed or a full refresh is pending; a change to position or
        // followed alone skips this block and the user-derived views.
        if ((dirtyFlags & 0xaL) != 0) {
            int isFollowValue = 0;
            // With a null user the strings stay null, isFollow is false and the uid read below is
            // 0.
            if (user != null) {
                // read user.usernick
                usernick = user.getUsernick();
                // read user.desc
                desc = user.getDesc();
                // read user.userPhoto
                userPhoto = user.getUserPhoto();
                // read user.isFollow
                isFollowValue = user.getIsFollow();
            }
            // TextUtils.isEmpty treats null and "" alike, so a missing description hides nameText.
            boolean descEmpty = TextUtils.isEmpty(desc);
            // Any positive count is treated as followed; zero and negative values are not.
            isFollow = isFollowValue > 0;
            if ((dirtyFlags & 0xaL) != 0) {
                if (descEmpty) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (isFollow) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                }
            }
            descVisibility = nameText(descEmpty);
            // All three helpers choose by isFollow. The colour resource is resolved through the
            // button's context, and the drawable through AppCompatResources.
            followDrawable = AppCompatResources.getDrawable(followButton.getContext(), follow(isFollow));
            followColor = ViewDataBinding.getColorFromResource(followButton, followTextColor(isFollow));
            followLabel = followText(isFollow);
        }

        if ((dirtyFlags & 0xfL) != 0) {
            if (followed) {
                dirtyFlags |= 0x8000L;
            } else {
                dirtyFlags |= 0x4000L;
            }
        }
        // the user's own entry (uid equal to position) is only compared when not followed
        boolean hideFollow = false;
        // Examples with followed false: uid 42 and position 42 hide the button, while uid 42 and
        // position 7 show it. A null user reads uid 0, so position 0 hides it.
        if ((dirtyFlags & 0x4000L) != 0) {
            int uid = 0;
            if (user != null) {
                // read user.uid
                uid = user.getUid();
            }
            hideFollow = uid == position;
        }
        int followVisibility = 0;
        if ((dirtyFlags & 0xfL) != 0) {
            if (followed) {
                // A true followed flag hides the button whatever the uid.
                hideFollow = true;
            }
            if ((dirtyFlags & 0xfL) != 0) {
                if (hideFollow) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // INVISIBLE rather than GONE keeps the button's space, so the rest of the row does not
            // shift.
            followVisibility = hideFollow ? View.INVISIBLE : View.VISIBLE;
        }

        if ((dirtyFlags & 0xaL) != 0) {
            // By the code, nameText shows the description and countText the nickname.
            TextViewBindingAdapter.setText(this.nameText, desc);
            this.nameText.setVisibility(descVisibility);
            BindingAdapters.setImageUrl(this.avatar, userPhoto, AppCompatResources.getDrawable(this.avatar.getContext(), 2131231105), null, null);
            // Check state, icon, label and colour follow the bean's isFollow count; the followed
            // flag affects only visibility.
            this.followButton.setChecked(isFollow);
            TextViewBindingAdapter.setDrawableStart(this.followButton, followDrawable);
            TextViewBindingAdapter.setText(this.followButton, followLabel);
            this.followButton.setTextColor(followColor);
            TextViewBindingAdapter.setText(this.countText, usernick);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            this.followButton.setVisibility(followVisibility);
        }
    }

   static private int nameText(boolean userJavaLangObjectNullUserGetDescJavaLangObjectNullUs) {
        // GONE for an empty or null description, VISIBLE otherwise.
        return userJavaLangObjectNullUserGetDescJavaLangObjectNullUs ? View.GONE : View.VISIBLE;
    }

    static private int follow(boolean followedUserJavaLangObjectNullUserGetIsFollow0) {
        // follow, followTextColor and followText each pick one of two values from the same
        // isFollow result, so the icon, colour and label always change together.
        return followedUserJavaLangObjectNullUserGetIsFollow0 ? 2131231552 : 2131231547;
    }

    static private int followTextColor(boolean followedUserJavaLangObjectNullUserGetIsFollow0) {
        return followedUserJavaLangObjectNullUserGetIsFollow0 ? 2131099805 : 2131099709;
    }

    static private String followText(boolean followedUserJavaLangObjectNullUserGetIsFollow0) {
        return followedUserJavaLangObjectNullUserGetIsFollow0 ? "已关注" : "关注";
    }
}
