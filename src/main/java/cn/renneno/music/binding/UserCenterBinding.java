/*
 * Declares the bindable state of a user center screen with abstract setters: user info, a VIP
 * status bean and two boxed Boolean flags. It exposes twenty-eight views as public fields:
 * RelativeLayout entries for account, settings, orders, wallet and others, avatar images,
 * nickname, level, phone and version texts, a login button and a notification switch. Subclasses
 * implement the setters and pass forty-three views to the constructor.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.UserInfoBean;
import cn.renneno.music.network.bean.VipStatusBean;

public abstract class UserCenterBinding extends ViewDataBinding {

    /**
     * Starts as null until a subclass's setUserInfo runs.
     */
    @Bindable
    protected UserInfoBean mUserInfo;
    public abstract void setUserInfo(@Nullable UserInfoBean UserInfo);

    /**
     * Boxed, so it has three states: null before any value is set, then true or false.
     */
    @Bindable
    protected Boolean mIsVip;
    /**
     * May return null; unboxing the result into a boolean without a check throws
     * NullPointerException.
     */
    public Boolean getIsVip() {
        return mIsVip;
    }
    public abstract void setIsVip(@Nullable Boolean IsVip);

    /**
     * Also boxed and null at first, so null must be handled apart from false.
     */
    @Bindable
    protected Boolean mIsLoggedIn;
    public abstract void setIsLoggedIn(@Nullable Boolean isLoggedIn);

    /**
     * Held separately from mIsVip, so the flag and the status object can disagree until both
     * setters have run.
     */
    @Bindable
    protected VipStatusBean mVipStatus;
    public abstract void setVipStatus(@Nullable VipStatusBean vipStatus);
    /**
     * imageAvatar and avatarImage are distinct views of different types: an AppCompatImageView and
     * a RoundedImageView.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageAvatar;
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView avatarImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textLevel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textNickname;
    @NonNull
    public final android.widget.TextView textPhone;
    /**
     * textVersion and textPhone are plain TextViews, unlike the AppCompatTextView fields for
     * nickname, level and points.
     */
    @NonNull
    public final android.widget.TextView textVersion;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageVipBadge;
    @NonNull
    public final android.widget.RelativeLayout layoutVip;
    @NonNull
    public final android.widget.RelativeLayout layoutLikes;
    @NonNull
    public final android.widget.RelativeLayout layoutCoupon;
    @NonNull
    public final android.widget.RelativeLayout layoutFans;
    @NonNull
    public final android.widget.RelativeLayout layoutOrders;
    /**
     * buttonLogin is kept, while the other buttons the constructor receives (buttonHome, refresh,
     * buttonExit, buttonBack) are not, so the login button is the only button reachable from this
     * binding.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton buttonLogin;
    @NonNull
    public final android.widget.RelativeLayout layoutFavorite;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageSetting;
    @NonNull
    public final android.widget.RelativeLayout layoutExtra;
    /**
     * A SwitchCompat, so its on or off state is read and written through isChecked and setChecked.
     */
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchNotify;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textPoints;
    @NonNull
    public final android.widget.RelativeLayout layoutMessage;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
    @NonNull
    public final android.widget.RelativeLayout layoutPrivacy;
    @NonNull
    public final android.widget.RelativeLayout layoutHistory;
    @NonNull
    public final android.widget.LinearLayout layoutList;
    @NonNull
    public final android.widget.RelativeLayout layoutSettings;
    @NonNull
    public final android.widget.RelativeLayout layoutAccount;
    @NonNull
    public final android.widget.RelativeLayout layoutWallet;
    @NonNull
    public final android.widget.RelativeLayout layoutAbout;
    @NonNull
    public final android.widget.RelativeLayout layoutFollow;
    /**
     * Views are passed positionally in this order, which matches neither the field declarations
     * nor any grouping by type. Many neighbouring parameters share the RelativeLayout or
     * AppCompatButton type, so a misplaced argument compiles and binds the wrong view. Of the
     * forty-three parameters, twenty-eight are stored.
     */
    protected UserCenterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout layoutAccount
        , android.widget.RelativeLayout layoutSettings
        , android.widget.RelativeLayout layoutCoupon
        , android.widget.RelativeLayout layoutOrders
        , androidx.appcompat.widget.AppCompatButton buttonHome
        , androidx.appcompat.widget.AppCompatImageView imageAvatar
        , androidx.appcompat.widget.AppCompatImageView imageVipBadge
        , android.widget.FrameLayout content
        , androidx.appcompat.widget.AppCompatTextView textNickname
        , android.widget.RelativeLayout layoutFollow
        , android.widget.RelativeLayout layoutExam
        , android.widget.RelativeLayout layoutFans
        , androidx.appcompat.widget.AppCompatButton refresh
        , android.widget.RelativeLayout layoutVip
        , androidx.appcompat.widget.AppCompatTextView textLevel
        , com.makeramen.roundedimageview.RoundedImageView avatarImage
        , android.widget.LinearLayout warna
        , android.widget.LinearLayout includeProgressbar
        , android.widget.RelativeLayout layoutHistory
        , android.widget.RelativeLayout layoutFavorite
        , androidx.appcompat.widget.AppCompatImageView imageIcon
        , androidx.appcompat.widget.AppCompatImageView imageSetting
        , androidx.appcompat.widget.AppCompatButton buttonLogin
        , androidx.appcompat.widget.AppCompatTextView textPoints
        , android.widget.RelativeLayout layoutWallet
        , android.widget.RelativeLayout layoutMessage
        , android.widget.LinearLayout layoutAd
        , android.widget.TextView textVersion
        , androidx.appcompat.widget.AppCompatButton buttonExit
        , android.widget.RelativeLayout containerVip
        , android.widget.RelativeLayout layoutExtra2
        , androidx.appcompat.widget.AppCompatButton toolbar
        , android.widget.TextView textPhone
        , androidx.constraintlayout.widget.ConstraintLayout containerLayout
        , android.widget.LinearLayout layoutList
        , android.widget.RelativeLayout layoutLikes
        , androidx.appcompat.widget.AppCompatImageButton buttonBack
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh
        , android.widget.RelativeLayout layoutExtra
        , androidx.appcompat.widget.SwitchCompat switchNotify
        , androidx.appcompat.widget.Toolbar toolbarMe
        , android.widget.RelativeLayout layoutPrivacy
        , android.widget.RelativeLayout layoutAbout
    ) {
        // The local field count tells the parent how many observable slots subclasses may
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        // Assignments run in parameter order, and each final field above is set exactly once here.
        this.layoutAccount = layoutAccount;
        this.layoutSettings = layoutSettings;
        this.layoutCoupon = layoutCoupon;
        this.layoutOrders = layoutOrders;
        this.imageAvatar = imageAvatar;
        this.imageVipBadge = imageVipBadge;
        this.textNickname = textNickname;
        this.layoutFollow = layoutFollow;
        this.layoutFans = layoutFans;
        this.layoutLikes = layoutLikes;
        this.textLevel = textLevel;
        this.avatarImage = avatarImage;
        this.layoutHistory = layoutHistory;
        this.layoutFavorite = layoutFavorite;
        this.imageSetting = imageSetting;
        this.buttonLogin = buttonLogin;
        this.textPoints = textPoints;
        this.layoutWallet = layoutWallet;
        this.layoutMessage = layoutMessage;
        this.textVersion = textVersion;
        this.textPhone = textPhone;
        this.containerLayout = containerLayout;
        this.layoutList = layoutList;
        this.layoutVip = layoutVip;
        this.layoutExtra = layoutExtra;
        this.switchNotify = switchNotify;
        this.layoutPrivacy = layoutPrivacy;
        this.layoutAbout = layoutAbout;
    }
}
