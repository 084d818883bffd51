/*
 * Abstract binding for a SearchUserBean row: the avatar, name and description views are final
 * fields, setUser is left to a subclass, and mUser is the protected place where it can store the
 * user.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class SearchUserItemBinding extends ViewDataBinding {
    protected SearchUserItemBinding(Object _bindingComponent, View _root, int _localFieldCount
, RoundedImageView roundedImageView, TextView nameView, TextView descView) {
        super(_bindingComponent, _root, _localFieldCount
);
        this.avatar = roundedImageView;
        this.nameView = nameView;
        this.descView = descView;
                }

    public final RoundedImageView avatar;
    public final TextView nameView;
    public final TextView descView;

    public abstract void setUser(cn.renneno.music.network.bean.SearchUserBean user);

    protected cn.renneno.music.network.bean.SearchUserBean mUser;
}
