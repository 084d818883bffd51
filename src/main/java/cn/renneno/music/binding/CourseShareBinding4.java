/*
 * Binds a course share card. It takes the views of the inflated layout into the superclass fields
 * and keeps three bound values: share info, a VIP flag and user info. On each rebind it writes the
 * course text, cover image, reward sentence with its visibility, a VIP badge, and the user's
 * avatar and nickname. Each setter stores its value, ORs its own bit into mDirtyFlags under the
 * instance lock and requests a rebind. executeBindings then takes and clears those bits, and
 * updates only the view groups whose bit, or the invalidate-all bit 0x10, is set.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.R;
import cn.renneno.music.network.bean.CourseShareInfo;
import cn.renneno.music.network.bean.UserInfoBean;

public class CourseShareBinding4 extends CourseShareBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the ids of views that have no bound expression to the slot each one gets in the
     * bindings array that mapBindings fills. Here they are slots 10 to 15 of 16.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.qrcode, 10);
        sViewsWithIds.put(R.id.badge_single, 11);
        sViewsWithIds.put(R.id.badge, 12);
        sViewsWithIds.put(R.id.duration_bg, 13);
        sViewsWithIds.put(R.id.empty, 14);
        sViewsWithIds.put(R.id.share_logo, 15);
    }
    /**
     * Root layout from slot 0, held only by this class.
     */
    private final ConstraintLayout container2;

    /**
     * Pending-change bits: 0x1 share info, 0x2 VIP, 0x4 user info, 0x10 everything. They are read
     * and written only under synchronized(this). The -1 start value is replaced by 0x10 when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public CourseShareBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each bindings slot to the view type the superclass parameter expects. The slot order
     * must match the indices mapBindings used, or a wrong view is passed or a ClassCastException
     * is thrown.
     */
    private CourseShareBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[5]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[11]
                , (cn.renneno.music.ui.widget.InnerCornerView) bindings[13]
                , (cn.renneno.music.ui.widget.InnerCornerView) bindings[12]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[4]
                , (android.widget.TextView) bindings[9]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[7]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[14]
                , (android.widget.TextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (android.widget.TextView) bindings[6]
        );
        // mapBindings has already found these views by their binding tags, so the tags are cleared
        // here.
        this.name.setTag(null);
        this.badge.setTag(null);
        this.qrCode.setTag(null);
        this.price.setTag(null);
        this.poster.setTag(null);
        this.duration.setTag(null);
        this.author.setTag(null);
        this.container2 = (ConstraintLayout) bindings[0];
        this.container2.setTag(null);
        this.description.setTag(null);
        this.hint.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every bound view, even if no variable is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits instead of ORing them. 0x10 alone is enough, because every
                // mask tested in executeBindings includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is still waiting for executeBindings to consume it.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a variable id to its typed setter. An id not listed returns false, meaning this
        // layout has no such variable. A null value for id 70 fails when the Boolean is unboxed.
        if (34 == variableId) {
            setShareInfo((CourseShareInfo) variable);
        }
        else if (70 == variableId) {
            setVip((Boolean) variable);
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
        // No observable fields are registered, so a field change never marks anything dirty.
        return false;
    }

    @Override
    public void setShareInfo(CourseShareInfo shareInfo) {
        // The value is stored before the bit is set. A rebind that takes the bit under the same
        // lock therefore also sees the new value.
        this.mShareInfo = shareInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setVip(boolean vip) {
        this.mVip = vip;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    public void setSummary(String summary) {
    }

    @Override
    public void setUserInfo(UserInfoBean userInfo) {
        this.mUserInfo = userInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        super.notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears it under the lock. A setter that runs during the rest of
            // this method sets a fresh bit and gets its own rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.renneno.music.network.bean.CourseShareInfo shareInfo = this.mShareInfo;
        boolean vip = this.mVip;
        cn.renneno.music.network.bean.UserInfoBean userInfo = this.mUserInfo;
    
        java.lang.String shareInfoPrice;
        int rewardVisibility;
        java.lang.String stringAuthorString1;
        java.lang.String courseIntro;
        java.lang.String cNameSinger;
        java.lang.String courseCover;

        // Runs when the share info changed or a full rebind was asked (0x1 | 0x10).
        if ((dirtyFlags & 0x11L) != 0) {
                cn.renneno.music.network.bean.CourseShareInfo.CourseInfo courseInfo;
                float sharePrice;
                if (shareInfo != null) {
                    shareInfoPrice = shareInfo.getDesc();
                    courseInfo = shareInfo.getCourse_info();
                    sharePrice = shareInfo.getProfit();
                }
                else {
                    shareInfoPrice = null;
                    courseInfo = null;
                    // With no share info the profit is 0. The reward views then become invisible,
                    // and the sentence they would show still contains "0.0".
                    sharePrice = 0.0F;
                }
                if (courseInfo != null) {
                    cNameSinger = courseInfo.getName();
                    courseCover = courseInfo.getPhoto();
                    courseIntro = courseInfo.getSinger();
                }
                else {
                    courseIntro = null;
                    cNameSinger = null;
                    courseCover = null;
                }
                // Reward views are shown only for a strictly positive profit. For example, 2.5
                // gives VISIBLE (0), while 0 or a negative value gives INVISIBLE (4), which keeps
                // their layout space.
                boolean hasReward = (sharePrice) > (0.0F);
                java.lang.String sharePriceRechargeCurrentPrice = String.valueOf(sharePrice);
            if((dirtyFlags & 0x11L) != 0) {
                if(hasReward) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if(hasReward) {
                rewardVisibility = 0;
            }
            else {
                rewardVisibility = 4;
            }
                // The sentence wraps String.valueOf(profit), so a profit of 3.0f prints as "3.0",
                // not "3".
                java.lang.String rewardPrefix = "你可赚¥" + sharePriceRechargeCurrentPrice;
                stringAuthorString1 = rewardPrefix + "作为奖励 >";
        }
        else {
                stringAuthorString1 = null;
                courseIntro = null;
                courseCover = null;
                cNameSinger = null;
                shareInfoPrice = null;
                rewardVisibility = 0;
        }
        int vipInt0;
        // Runs when VIP changed or a full rebind was asked. The badge is VISIBLE (0) for VIP and
        // GONE (8) otherwise.
        if ((dirtyFlags & 0x12L) != 0) {
            if((dirtyFlags & 0x12L) != 0) {
                if(vip) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                if (vip) {
                    vipInt0 = 0;
                }
                else {
                    vipInt0 = 8;
                }
        }
        else {
                vipInt0 = 0;
        }
        java.lang.String authorUser_photo = null;
        java.lang.String stringAuthorString2 = null;
        // With null user info both values stay null, so the avatar gets a null URL and the
        // nickname text is cleared.
        if ((dirtyFlags & 0x14L) != 0) {
                if (userInfo != null) {
                    stringAuthorString2 = userInfo.getNickname();
                    authorUser_photo = userInfo.getUser_photo();
                }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The course photo goes into qrCode, the singer into hint, and the share description
            // into price.
            TextViewBindingAdapter.setText(this.name, cNameSinger);
                cn.renneno.music.ui.base.BindingAdapters.setImageUrl(this.qrCode, courseCover, null,null,null);
            TextViewBindingAdapter.setText(this.price, shareInfoPrice);
            this.duration.setVisibility(rewardVisibility);
            TextViewBindingAdapter.setText(this.author, stringAuthorString1);
            this.author.setVisibility(rewardVisibility);
            TextViewBindingAdapter.setText(this.hint, courseIntro);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.badge.setVisibility(vipInt0);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            ImageView poster = this.poster;
                // Passes a drawable, loaded from a fixed resource id through the poster's own
                // context, as the third argument of setImageUrl.
                cn.renneno.music.ui.base.BindingAdapters.setImageUrl(poster, authorUser_photo, AppCompatResources.getDrawable(poster.getContext(), 2131231105),null,null);
            TextViewBindingAdapter.setText(this.description, stringAuthorString2);
        }
    }
}
