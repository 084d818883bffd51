/*
 * Abstract binding base for a user list row, exposing name, avatar, follow button and count views
 * as public final fields. Its three variables, position, followed and user, sit in protected
 * fields whose setters concrete subclasses implement. getUser reads back the user bean a subclass
 * last stored.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.UserBean;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class UserItemBinding extends ViewDataBinding {
  public final TextView nameText;

  public final RoundedImageView avatar;

  public final AppCompatCheckedTextView followButton;

  public final TextView countText;

  protected int position;

  protected boolean followed;

  protected UserBean user;

  protected UserItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, RoundedImageView avatar, AppCompatCheckedTextView followButton,
      TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.avatar = avatar;
    this.followButton = followButton;
    this.countText = countText;
  }

  public abstract void setPosition(int position);

  public abstract void setFollowed(boolean followed);

  public abstract void setUser(UserBean user);

  public UserBean getUser() {
    return user;
  }
}
