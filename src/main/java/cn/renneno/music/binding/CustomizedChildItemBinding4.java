/*
 * Abstract binding base for a child entry that shows one rounded avatar image. Concrete subclasses
 * implement setChild, which takes a nested CustomizedBean child entry that may be null, alongside
 * the protected child field.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.CustomizedBean;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class CustomizedChildItemBinding4 extends ViewDataBinding {
  public final RoundedImageView avatarImage;

  protected CustomizedBean.ItemBean.ChildBean child;

  protected CustomizedChildItemBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView avatarImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
  }

  public abstract void setChild(@Nullable CustomizedBean.ItemBean.ChildBean child);
}
