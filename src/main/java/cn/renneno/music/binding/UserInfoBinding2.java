/*
 * Abstract binding for a user info layout that attaches to an already inflated view through the
 * static bind methods and holds a UserInfoBean variable in mUserInfo. It exposes no views, and
 * subclasses implement setUserInfo.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.UserInfoBean;

abstract public class UserInfoBinding2 extends ViewDataBinding {

    // methods
    @NonNull
    public static UserInfoBinding2 bind(@NonNull View view) {
        // Delegates to the two-argument form with the app-wide default DataBindingComponent from
        // DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    // fields
    protected UserInfoBean mUserInfo;
    // methods

    protected UserInfoBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Deprecated
    @NonNull
    public static UserInfoBinding2 bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view against the layout resource id; the cast holds only if that view
        // was inflated from the layout this type belongs to.
        return (UserInfoBinding2) ViewDataBinding.bind(component, view, 2131493034);
    }

    //setters
    public abstract void setUserInfo(@Nullable UserInfoBean UserInfo);

}
