/*
 * Binds a user-profile screen to four variables (user info, a VIP flag, a login flag and a
 * VIP-status record) by turning them into visibilities, texts and drawables on views inherited
 * from UserCenterBinding and a few private fields. Each setter stores its value, sets its own bit
 * in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under
 * the object's lock, recomputes only the groups whose bits are set, and then writes them to the
 * views. Bit 0x10 marks a full refresh: invalidateAll sets it, every group mask contains it, and
 * it alone drives the fixed click targets and the invite image read from Config.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.renneno.music.R;
import cn.renneno.music.network.bean.UserInfoBean;
import cn.renneno.music.network.bean.VipStatusBean;
import cn.renneno.music.ui.base.BindingAdapters;
import cn.renneno.music.ui.base.Config;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Map;

/**
 * mUserInfo, mIsVip, mIsLoggedIn, mVipStatus and the layout, text and image fields used below are
 * inherited from UserCenterBinding; this class adds eight private views and the dirty-flag logic.
 */
public class UserProfileBinding extends UserCenterBinding  {

    /**
     * Null tells mapBindings there are no included layouts to bind.
     */
    private static final IncludedLayouts includedLayouts;
    static {
        includedLayouts = null;
    }
    /**
     * Views found by resource id rather than by binding tag; each id is given its slot in the
     * bindings array.
     */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // Slots 25 to 50 follow the tagged slots 0 to 24, which is why the constructor asks
        // mapBindings for 51 slots.
        viewIdMap.put(R.id.statusBarSpace, 25);
        viewIdMap.put(R.id.topBarLayout, 26);
        viewIdMap.put(R.id.topRefreshLayout, 27);
        viewIdMap.put(R.id.layoutActivityCover, 28);
        viewIdMap.put(R.id.layoutAboutLooperPark, 29);
        viewIdMap.put(R.id.layoutAbout, 30);
        viewIdMap.put(R.id.layoutCoupon, 31);
        viewIdMap.put(R.id.layoutDelete, 32);
        viewIdMap.put(R.id.layoutFavorite, 33);
        viewIdMap.put(R.id.layoutLikes, 34);
        viewIdMap.put(R.id.layoutListForGuest, 35);
        viewIdMap.put(R.id.layoutMessage, 36);
        viewIdMap.put(R.id.layoutMyTutorial, 37);
        viewIdMap.put(R.id.layoutNearby, 38);
        viewIdMap.put(R.id.layoutNotice, 39);
        viewIdMap.put(R.id.layoutOrders, 40);
        viewIdMap.put(R.id.layoutPoints, 41);
        viewIdMap.put(R.id.layoutPrivacyPolicy, 42);
        viewIdMap.put(R.id.layoutReleaseFile, 43);
        viewIdMap.put(R.id.layoutReleaseGist, 44);
        viewIdMap.put(R.id.layoutSetting, 45);
        viewIdMap.put(R.id.layoutTermsService, 46);
        viewIdMap.put(R.id.layoutVersionUpdate, 47);
        viewIdMap.put(R.id.layoutVipCheck, 48);
        viewIdMap.put(R.id.layoutWallet, 49);
        viewIdMap.put(R.id.redNoticeSwitch, 50);
    }
    // views
    private final RelativeLayout rootLayout;
    private final AppCompatImageView vipBadge;
    private final AppCompatTextView nameText;
    private final LinearLayoutCompat statsLayout;
    private final ConstraintLayout followLayout;
    private final AppCompatImageView avatarImage2;
    private final TextView followCountText;
    private final TextView fansCountText;

    public UserProfileBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and fills a 51-slot array, placing each view at the
        // index its tag or its viewIdMap entry gives.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, includedLayouts, viewIdMap));
    }
    /**
     * Each slot is cast to the view type the layout holds there; a view of another type at that
     * index makes the cast throw ClassCastException.
     */
    private UserProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched, which is why
        // onFieldChange can simply return false.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[46]
            , (RelativeLayout) bindings[21]
            , (RelativeLayout) bindings[14]
            , (RelativeLayout) bindings[17]
            , (AppCompatButton) bindings[35]
            , (AppCompatImageView) bindings[22]
            , (AppCompatImageView) bindings[23]
            , (FrameLayout) bindings[32]
            , (AppCompatTextView) bindings[42]
            , (RelativeLayout) bindings[41]
            , (RelativeLayout) bindings[48]
            , (RelativeLayout) bindings[40]
            , (AppCompatButton) bindings[37]
            , (RelativeLayout) bindings[19]
            , (AppCompatTextView) bindings[34]
            , (RoundedImageView) bindings[3]
            , (LinearLayout) bindings[30]
            , (LinearLayout) bindings[29]
            , (RelativeLayout) bindings[47]
            , (RelativeLayout) bindings[20]
            , (AppCompatImageView) bindings[33]
            , (AppCompatImageView) bindings[13]
            , (AppCompatButton) bindings[28]
            , (AppCompatTextView) bindings[24]
            , (RelativeLayout) bindings[18]
            , (RelativeLayout) bindings[15]
            , (LinearLayout) bindings[31]
            , (TextView) bindings[4]
            , (AppCompatButton) bindings[36]
            , (RelativeLayout) bindings[43]
            , (RelativeLayout) bindings[44]
            , (AppCompatButton) bindings[38]
            , (TextView) bindings[6]
            , (ConstraintLayout) bindings[2]
            , (LinearLayout) bindings[1]
            , (RelativeLayout) bindings[45]
            , (AppCompatImageButton) bindings[26]
            , (SwipeRefreshLayout) bindings[27]
            , (RelativeLayout) bindings[49]
            , (SwitchCompat) bindings[50]
            , (Toolbar) bindings[25]
            , (RelativeLayout) bindings[39]
            , (RelativeLayout) bindings[16]
            );
        // Tags served only to find views during mapBindings; each tagged view has its tag cleared
        // once it is stored.
        this.layoutSettings.setTag(null);
        this.layoutCoupon.setTag(null);
        this.layoutOrders.setTag(null);
        this.imageAvatar.setTag(null);
        this.imageVipBadge.setTag(null);
        this.layoutLikes.setTag(null);
        this.avatarImage.setTag(null);
        this.layoutFavorite.setTag(null);
        this.imageSetting.setTag(null);
        this.textPoints.setTag(null);
        // Slots 0, 5 and 7 to 12 are kept as private fields here instead of being passed to
        // UserCenterBinding.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.vipBadge = (AppCompatImageView) bindings[10];
        this.vipBadge.setTag(null);
        this.followLayout = (ConstraintLayout) bindings[11];
        this.followLayout.setTag(null);
        this.avatarImage2 = (AppCompatImageView) bindings[12];
        this.avatarImage2.setTag(null);
        this.nameText = (AppCompatTextView) bindings[5];
        this.nameText.setTag(null);
        this.statsLayout = (LinearLayoutCompat) bindings[7];
        this.statsLayout.setTag(null);
        this.followCountText = (TextView) bindings[8];
        this.followCountText.setTag(null);
        this.fansCountText = (TextView) bindings[9];
        this.fansCountText.setTag(null);
        this.layoutWallet.setTag(null);
        this.layoutMessage.setTag(null);
        this.textVersion.setTag(null);
        this.textPhone.setTag(null);
        this.containerLayout.setTag(null);
        this.layoutList.setTag(null);
        this.layoutAbout.setTag(null);
        // Tags the root with this binding, so DataBindingUtil.getBinding(root) returns this
        // instance.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings, so the views reflect the
        // null variable state even before any setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough because bit 0x10 alone selects every
                // group: the masks 0x11, 0x12, 0x14 and 0x18 all contain it. Bits 0x1, 0x2, 0x4
                // and 0x8 belong to vipStatus, isVip, userInfo and isLoggedIn.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a setter or invalidateAll has run since the last executeBindings,
            // which clears the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setUserInfo(UserInfoBean UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            // Calling setIsVip and then setUserInfo before the next pass leaves 0x2 | 0x4 = 0x6,
            // so both the avatar drawable and the userInfo group are recomputed in a single
            // executeBindings.
            mDirtyFlags |= 0x4L;
        }
        // 17 is the property id that setVariable also routes to this setter; observers of this
        // binding are told it changed before the rebind is requested.
        notifyPropertyChanged(17);
        // requestRebind schedules executeBindings instead of running it now, so several setters in
        // a row share one pass.
        super.requestRebind();
    }
    @Override
    public void setIsVip(Boolean IsVip) {
        this.mIsVip = IsVip;
        synchronized(this) {
            // Only the avatar drawable depends on this bit (mask 0x12).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Override
    public void setIsLoggedIn(Boolean IsLoggedIn) {
        this.mIsLoggedIn = IsLoggedIn;
        synchronized(this) {
            // Only the drawable on imageVipBadge depends on this bit (mask 0x18).
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setVipStatus(VipStatusBean VipStatus) {
        this.mVipStatus = VipStatus;
        synchronized(this) {
            // Drives the VIP group (mask 0x11): the badge, follow layout and name visibilities and
            // the avatarImage2 drawable.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for the four ids 17, 63, 64 and 88; any other id returns false and
        // leaves state untouched. A value of the wrong class for a known id throws
        // ClassCastException from the cast, while null is accepted.
        boolean variableSet = true;
        if (17 == variableId) {
            setUserInfo((UserInfoBean) variable);
        }
        else if (63 == variableId) {
            setIsVip((Boolean) variable);
        }
        else if (64 == variableId) {
            setIsLoggedIn((Boolean) variable);
        }
        else if (88 == variableId) {
            setVipStatus((VipStatusBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes reach this binding only through the
        // setters.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a setter that runs while
            // views are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VipStatusBean vipStatus = this.mVipStatus;
        Boolean isVip = this.mIsVip;
        UserInfoBean userInfo = this.mUserInfo;
        Boolean isLoggedIn = this.mIsLoggedIn;
        // Each group mask is its variable's bit plus the full-refresh bit 0x10, so a group is
        // recomputed when its own setter ran or when invalidateAll did.
        long vipStatusDirty = dirtyFlags & 0x11L;
        int vipBadgeVisibility;
        int nameTextVisibility;
        Drawable lifelongVipDrawable;
        int followLayoutVisibility;
        if (vipStatusDirty != 0) {
            VipStatusBean.DataBean vipStatusList;
            // A null vipStatus or a null list leaves both status values null, which the steps
            // below treat as not lifelong and as is_vip 0.
            if (vipStatus != null) {
                // read vipStatus.list
                vipStatusList = vipStatus.getList();
            } else {
                vipStatusList = null;
            }
            Integer vipStatusListIsVip;
            String vipStatusListIsLifelongVip;
            if (vipStatusList != null) {
                // read vipStatus.list.isLifelongVip
                vipStatusListIsLifelongVip = vipStatusList.is_lifelong_vip();
                // read vipStatus.list.isVip
                vipStatusListIsVip = vipStatusList.is_vip();
            } else {
                vipStatusListIsVip = null;
                vipStatusListIsLifelongVip = null;
            }
            // TextUtils.equals is null-safe; only the exact string "1" selects the first drawable,
            // and null or any other text selects the second.
            boolean vipStatusListIsLifelongVipEqual1 = TextUtils.equals(vipStatusListIsLifelongVip, "1");
            // safeUnbox turns a null Integer into 0, so missing status data behaves exactly like
            // is_vip 0.
            int vipStatusListIsVipValue = ViewDataBinding.safeUnbox(vipStatusListIsVip);
            if (vipStatusDirty != 0) {
                dirtyFlags |= vipStatusListIsLifelongVipEqual1 ? 0x4000L : 0x2000L;
            }
            lifelongVipDrawable = AppCompatResources.getDrawable(this.avatarImage2.getContext(),
                    vipStatusListIsLifelongVipEqual1 ? 2131231252 : 2131231251);
            boolean vipStatusListIsVipEqual1 = vipStatusListIsVipValue == 1;
            boolean vipStatusListIsVipEqual0 = vipStatusListIsVipValue == 0;
            if ((dirtyFlags & 0x11L) != 0) {
                dirtyFlags |= vipStatusListIsVipEqual1 ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x11L) != 0) {
                if (vipStatusListIsVipEqual0) {
                    dirtyFlags |= 0x100L | 0x1000000L;
                } else {
                    dirtyFlags |= 0x80L | 0x800000L;
                }
            }
            // Worked cases: is_vip 1 shows the follow layout and the name and hides the badge; 0
            // or missing hides the follow layout and the name and shows the badge; any other
            // value, such as 2, hides the follow layout and the badge and shows the name.
            followLayoutVisibility = vipStatusListIsVipEqual1 ? View.VISIBLE : View.GONE;
            nameTextVisibility = vipStatusListIsVipEqual0 ? View.GONE : View.VISIBLE;
            vipBadgeVisibility = vipStatusListIsVipEqual0 ? View.VISIBLE : View.GONE;
        } else {
            // These placeholders are never applied, because the view writes for this group sit
            // behind the same 0x11 test. The extra bits OR-ed into dirtyFlags above all lie above
            // 0x1F, so they cannot change any group test.
            vipBadgeVisibility = 0;
            lifelongVipDrawable = null;
            followLayoutVisibility = 0;
            nameTextVisibility = 0;
        }
        long isVipDirty = dirtyFlags & 0x12L;
        Drawable avatarDrawable;
        if (isVipDirty != 0) {
            // A null isVip unboxes to false and picks the second avatar drawable.
            boolean isVipValue = ViewDataBinding.safeUnbox(isVip);
            if (isVipDirty != 0) {
                dirtyFlags |= isVipValue ? 0x40000L : 0x20000L;
            }
            avatarDrawable = isVipValue
                    ? AppCompatResources.getDrawable(this.imageAvatar.getContext(), 2131231330)
                    : AppCompatResources.getDrawable(this.imageAvatar.getContext(), 2131231329);
        } else {
            avatarDrawable = null;
        }
        // In the userInfo group, the texts, counts, photo and every login-dependent visibility
        // come from userInfo alone, not from isLoggedIn.
        long userInfoDirty = dirtyFlags & 0x14L;
        String userInfoSignature;
        boolean userInfoSignatureEmpty;
        String followCount;
        int loggedOutVisibility;
        String fansCount;
        String userInfoUserPhoto;
        String userInfoNickname;
        int loggedInGoneVisibility;
        int loggedInVisibility;
        if (userInfoDirty != 0) {
            Integer userInfoNumFollow;
            Integer userInfoNumFans;
            if (userInfo != null) {
                userInfoNumFollow = userInfo.getNum_follow();
                userInfoNumFans = userInfo.getNum_fans();
                userInfoSignature = userInfo.getSignature();
                userInfoUserPhoto = userInfo.getUser_photo();
                userInfoNickname = userInfo.getNickname();
            } else {
                userInfoNumFollow = null;
                userInfoNumFans = null;
                userInfoSignature = null;
                userInfoUserPhoto = null;
                userInfoNickname = null;
            }
            boolean userInfoNotNull = userInfo != null;
            boolean userInfoNull = userInfo == null;
            if (userInfoDirty != 0) {
                dirtyFlags |= userInfoNotNull ? 0x100000L : 0x80000L;
            }
            if ((dirtyFlags & 0x14L) != 0) {
                if (userInfoNull) {
                    dirtyFlags |= 0x1000L | 0x10000L;
                } else {
                    dirtyFlags |= 0x800L | 0x8000L;
                }
            }
            // Null counts unbox to 0, so with userInfo null the count texts become "0"; a count of
            // 12 becomes "12".
            int userInfoNumFollowValue = ViewDataBinding.safeUnbox(userInfoNumFollow);
            int userInfoNumFansValue = ViewDataBinding.safeUnbox(userInfoNumFans);
            userInfoSignatureEmpty = TextUtils.isEmpty(userInfoSignature);
            // loggedInVisibility and loggedInGoneVisibility both come out VISIBLE for a non-null
            // userInfo and GONE for null; loggedOutVisibility is the reverse.
            loggedInVisibility = userInfoNotNull ? View.VISIBLE : View.GONE;
            loggedInGoneVisibility = userInfoNull ? View.GONE : View.VISIBLE;
            loggedOutVisibility = userInfoNull ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x14L) != 0) {
                dirtyFlags |= userInfoSignatureEmpty ? 0x4000000L : 0x2000000L;
            }
            followCount = String.valueOf(userInfoNumFollowValue);
            fansCount = String.valueOf(userInfoNumFansValue);
        } else {
            // As in the VIP group, these defaults are never written to views, because the apply
            // block uses the same 0x14 test.
            followCount = null;
            userInfoUserPhoto = null;
            loggedOutVisibility = 0;
            userInfoSignatureEmpty = false;
            userInfoSignature = null;
            fansCount = null;
            loggedInVisibility = 0;
            loggedInGoneVisibility = 0;
            userInfoNickname = null;
        }
        long isLoggedInDirty = dirtyFlags & 0x18L;
        Drawable vipBadgeDrawable;
        if (isLoggedInDirty != 0) {
            // The same pair of drawable ids as the avatar is used, chosen here by isLoggedIn; null
            // counts as false.
            boolean isLoggedInValue = ViewDataBinding.safeUnbox(isLoggedIn);
            if (isLoggedInDirty != 0) {
                dirtyFlags |= isLoggedInValue ? 0x40L : 0x20L;
            }
            vipBadgeDrawable = isLoggedInValue
                    ? AppCompatResources.getDrawable(this.imageVipBadge.getContext(), 2131231330)
                    : AppCompatResources.getDrawable(this.imageVipBadge.getContext(), 2131231329);
        } else {
            vipBadgeDrawable = null;
        }
        // Only the full-refresh bit drives this group, so the invite image and click routes are
        // set on the first pass and again only after invalidateAll; the setters never reread
        // Config's map.
        long constantDirty = dirtyFlags & 0x10L;
        String inviteImageUrl;
        int inviteVisibility;
        if (constantDirty != 0) {
            Map<String, String> imageUrls = Config.INSTANCE.getInviteCodeMap();
            if (imageUrls != null) {
                // A null map or a missing "my1" entry gives a null URL.
                inviteImageUrl = imageUrls.get("my1");
            } else {
                inviteImageUrl = null;
            }
            boolean inviteImageUrlEmpty = TextUtils.isEmpty(inviteImageUrl);
            if (constantDirty != 0) {
                dirtyFlags |= inviteImageUrlEmpty ? 0x400000L : 0x200000L;
            }
            // TextUtils.isEmpty is true for both null and "", so either one hides imageSetting.
            inviteVisibility = inviteImageUrlEmpty ? View.GONE : View.VISIBLE;
        } else {
            inviteImageUrl = null;
            inviteVisibility = 0;
        }
        // This uses the same mask as the userInfo group; signatureText is "" when the signature is
        // null or empty, and otherwise the signature itself.
        long signatureDirty = dirtyFlags & 0x14L;
        String signatureText;
        if (signatureDirty != 0) {
            // read userInfo.signature empty ? "" : userInfo.signature
            signatureText = userInfoSignatureEmpty ? "" : userInfoSignature;
        } else {
            signatureText = null;
        }
        // batch finished
        if (signatureDirty != 0) {
            // View writes start only after every value is computed; this block applies the
            // userInfo group, since signatureDirty carries its mask 0x14.
            this.layoutSettings.setVisibility(loggedInGoneVisibility);
            this.layoutCoupon.setVisibility(loggedInGoneVisibility);
            this.layoutOrders.setVisibility(loggedInGoneVisibility);
            this.layoutLikes.setVisibility(loggedInGoneVisibility);
            ImageView avatarView = this.avatarImage;
            // A null userInfo passes a null photo URL here; the third argument is a drawable
            // resolved from this view's context.
            BindingAdapters.setImageUrl(avatarView, userInfoUserPhoto,
                    AppCompatResources.getDrawable(avatarView.getContext(), 2131231105), null, null);
            this.layoutFavorite.setVisibility(loggedInGoneVisibility);
            this.textPoints.setVisibility(loggedInVisibility);
            this.statsLayout.setVisibility(loggedInVisibility);
            TextViewBindingAdapter.setText(this.followCountText, followCount);
            TextViewBindingAdapter.setText(this.fansCountText, fansCount);
            this.layoutWallet.setVisibility(loggedInGoneVisibility);
            this.layoutMessage.setVisibility(loggedInGoneVisibility);
            // textVersion receives the nickname, and textPhone receives the signature text
            // computed above.
            TextViewBindingAdapter.setText(this.textVersion, userInfoNickname);
            TextViewBindingAdapter.setText(this.textPhone, signatureText);
            this.containerLayout.setVisibility(loggedInVisibility);
            this.layoutList.setVisibility(loggedOutVisibility);
            this.layoutAbout.setVisibility(loggedInGoneVisibility);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // These click targets are fixed strings, so they are set only under the full-refresh
            // bit.
            BindingAdapters.setClickEvent(this.layoutCoupon, "renrevel://my/asset", null, null, null);
            this.imageSetting.setVisibility(inviteVisibility);
            BindingAdapters.setImageUrl(this.imageSetting, inviteImageUrl, null, Boolean.TRUE, null);
            BindingAdapters.setClickEvent(this.imageSetting, "renrevel://my/invite", Boolean.TRUE, "onClickMineInvite", null);
        }
        // Each drawable write uses its own group's mask, so a group whose bit is clear keeps its
        // current drawable.
        if ((dirtyFlags & 0x12L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imageAvatar, avatarDrawable);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imageVipBadge, vipBadgeDrawable);
        }
        // The three visibilities and the avatarImage2 drawable are applied together, so they
        // always reflect the same vipStatus.
        if ((dirtyFlags & 0x11L) != 0) {
            this.vipBadge.setVisibility(vipBadgeVisibility);
            this.followLayout.setVisibility(followLayoutVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.avatarImage2, lifelongVipDrawable);
            this.nameText.setVisibility(nameTextVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
