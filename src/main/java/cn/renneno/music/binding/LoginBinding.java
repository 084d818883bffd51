/*
 * Exposes the views of a login screen, which include phone, code and password inputs, login, clear
 * and close controls, the qqImage and wechatImage images, tabs and a toolbar. It also holds four
 * variables: an AuthLoginActivity, a phone number, an int login type and a checked flag. Getters
 * return the stored values, while each setter is abstract, so a subclass decides how a new value
 * reaches the views. Until something assigns them, activity and phoneNumber are null, loginType is
 * 0 and checked is false.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.ui.auth.AuthLoginActivity;

import com.google.android.material.tabs.TabLayout;

public abstract class LoginBinding extends ViewDataBinding {

    // views
    @NonNull
    public final AppCompatImageView backButton;
    @NonNull
    public final TextView clearButton;
    @NonNull
    public final TextView captchaView;
    @NonNull
    public final AppCompatImageView clearImage;
    @NonNull
    public final View bar;
    @NonNull
    public final AppCompatButton loginButton;
    @NonNull
    public final AppCompatImageView closeImage;
    @NonNull
    public final AppCompatImageView qqImage;
    @NonNull
    public final AppCompatImageView wechatImage;
    @NonNull
    public final TextView closeButton;
    @NonNull
    public final TextView registerView;
    @NonNull
    public final AppCompatEditText phoneEdit;
    @NonNull
    public final AppCompatEditText codeEdit;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final AppCompatEditText passwordEdit;
    @NonNull
    public final AppCompatImageView passwordImage;
    // variables
    @Nullable
    protected AuthLoginActivity activity;
    @Nullable
    protected String phoneNumber;
    /**
     * A plain int, so it starts at 0 and this class puts no range on it.
     */
    protected int loginType;
    protected boolean checked;

    /**
     * Every view is matched by position, so swapping two arguments of the same type, such as
     * phoneEdit and codeEdit or passwordEdit, still compiles but wires the wrong field.
     */
    protected LoginBinding(Object deps, View root, int localFieldId, AppCompatImageView backButton, TextView clearButton, TextView captchaView, AppCompatImageView clearImage, View bar, AppCompatButton loginButton, AppCompatImageView closeImage, AppCompatImageView qqImage, AppCompatImageView wechatImage, TextView closeButton, TextView registerView, AppCompatImageView iconImage, TextView textView, LinearLayout linearLayout, AppCompatEditText phoneEdit, AppCompatEditText codeEdit, TextView forgetView, TabLayout tabLayout, Toolbar toolbar, AppCompatEditText passwordEdit, AppCompatImageView passwordImage) {
        super(deps, root, localFieldId);
        this.backButton = backButton;
        this.clearButton = clearButton;
        this.captchaView = captchaView;
        this.clearImage = clearImage;
        this.bar = bar;
        this.loginButton = loginButton;
        this.closeImage = closeImage;
        this.qqImage = qqImage;
        this.wechatImage = wechatImage;
        this.closeButton = closeButton;
        this.registerView = registerView;
        this.phoneEdit = phoneEdit;
        this.codeEdit = codeEdit;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.passwordEdit = passwordEdit;
        this.passwordImage = passwordImage;
    }

    /**
     * May return null, both before any number is set and after a null is stored.
     */
    @Nullable
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getLoginType() {
        return loginType;
    }

    public boolean isChecked() {
        return checked;
    }

    public abstract void setActivity(@Nullable AuthLoginActivity activity);

    public abstract void setChecked(boolean checked);

    public abstract void setLoginType(int loginType);

    public abstract void setPhoneNumber(@Nullable String phoneNumber);
}
