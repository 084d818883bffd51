/*
 * Exposes a user's nickname, avatar and badge, and holds the bound SimpleUserBean, whose setter a
 * subclass implements.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.SimpleUserBean;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class UserInfoBinding extends ViewDataBinding {

    @NonNull
    public final TextView nickname;

    @NonNull
    public final RoundedImageView avatar;

    @NonNull
    public final TextView badge;

    /**
     * The user last set; it stays null until setUser runs.
     */
    @Bindable
    protected SimpleUserBean mUser;

    /**
     * The badge field holds the authTag argument.
     */
    protected UserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nickname, RoundedImageView avatar, TextView authTag) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nickname = nickname;
        this.avatar = avatar;
        this.badge = authTag;
    }

    public abstract void setUser(@Nullable SimpleUserBean user);
}
