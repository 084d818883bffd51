/*
 * Abstract binding for a layout that holds one AppCompatImageView, created from an already
 * inflated view through bind rather than by inflating. The deprecated overload takes an explicit
 * binding component; the other passes the app default.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ImageBinding extends ViewDataBinding {
  public final AppCompatImageView image;

  protected ImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  public static ImageBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageBinding bind(View view, Object component) {
    return (ImageBinding)bind(component, view, 2131493157);
  }
}
