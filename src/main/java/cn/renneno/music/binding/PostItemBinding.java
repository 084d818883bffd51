/*
 * Abstract binding with no exposed views; its only contract is an abstract setPost, through which
 * a caller hands a PostBean to the implementing binding.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.PostBean;

public abstract class PostItemBinding extends ViewDataBinding {
  protected PostItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPost(@Nullable PostBean post);
}
