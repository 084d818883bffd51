/*
 * Abstract binding for a user info screen that exposes the name, avatar and action views and holds
 * a UserInfoBean. The constructor forwards the root and the observable field count to
 * ViewDataBinding. It stores those three views as public final fields for callers.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.UserInfoBean;
import cn.renneno.music.ui.widget.InnerCornerView;

import com.google.android.material.button.MaterialButton;

public abstract class UserInfoBinding4 extends ViewDataBinding {
    public final AppCompatImageView actionView;
    public final AppCompatImageView avatarView;
    public final AppCompatTextView nameView;
    /**
     * Bound user record; no setter for it is declared in this class.
     */
    protected UserInfoBean userInfo;

    protected UserInfoBinding4(Object bindingComponent, View root, int localFieldCount, InnerCornerView backgroundTop, InnerCornerView backgroundBottom,
                               AppCompatTextView nameView, AppCompatImageView avatarKuoView, AppCompatImageView avatarView,
                               AppCompatImageView avatarDecorateView, MaterialButton attentionBtn, TextView attentionText,
                               View attentionDivider, AppCompatImageView actionView, AppCompatImageView actionDecorateView,
                               MaterialButton collectBtn, AppCompatImageView collectDecorateView, View fansDivider, Toolbar titleToolbar, NestedScrollView nestedScrollView) {
        // localFieldCount tells ViewDataBinding how many observable fields the concrete binding
        // tracks.
        super(bindingComponent, root, localFieldCount);
        this.nameView = nameView;
        this.avatarView = avatarView;
        this.actionView = actionView;
    }
}
