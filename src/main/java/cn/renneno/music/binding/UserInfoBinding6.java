/*
 * Abstract binding base for a user info layout. The constructor forwards the component, root and
 * local field count to ViewDataBinding and keeps the avatar, back image and name views as public
 * final fields. The bound UserInfoBean sits in the protected mUserInfo field, and setUserInfo is
 * abstract, so a subclass decides how the value is stored and pushed into the views.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.UserInfoBean;

public abstract class UserInfoBinding6 extends ViewDataBinding{

    public final com.makeramen.roundedimageview.RoundedImageView avatarImage;
    public final android.widget.ImageView backImage;
    public final android.widget.TextView nameText;
    /**
     * Assigned only by subclasses; nothing in this class reads or writes it.
     */
    protected UserInfoBean mUserInfo;

    protected UserInfoBinding6(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView appCompatTextView
        , android.widget.RelativeLayout appLayout
        , com.makeramen.roundedimageview.RoundedImageView avatarImage
        , android.widget.RelativeLayout collapsingLayout
        , android.widget.ImageView backImage
        , android.widget.RelativeLayout linearLayout
        , android.widget.RelativeLayout layoutView
        , android.widget.RelativeLayout layoutView2
        , android.widget.RelativeLayout linearLayout2
        , android.widget.LinearLayout nestedView
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView nameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.backImage = backImage;
        this.nameText = nameText;
    }
    //setters
    public abstract void setUserInfo(cn.renneno.music.network.bean.UserInfoBean UserInfo);
}
