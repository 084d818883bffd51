/*
 * Abstract binding for a child item with a single rounded cover image, set once by the
 * constructor. A subclass implements setChild to show a CustomizedBean.ItemBean.ChildBean through
 * that image.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.CustomizedBean;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ChildItemBinding2 extends ViewDataBinding {
  public final RoundedImageView cover;

  protected CustomizedBean.ItemBean.ChildBean mChild;

  protected ChildItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView cover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
  }

  public abstract void setChild(CustomizedBean.ItemBean.ChildBean child);
}
