/*
 * Abstract binding that pairs an image view and a text view, both final and set once by the
 * constructor. bind attaches it to a view that was already inflated, using the default binding
 * component unless the deprecated overload is given one. The result is cast, so the view must come
 * from the matching layout.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding2 extends ViewDataBinding {
  public final AppCompatImageView image;

  public final AppCompatTextView text;

  protected ImageTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView image, AppCompatTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.text = text;
  }

  public static ImageTextBinding2 bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageTextBinding2 bind(View view, Object component) {
    return (ImageTextBinding2)bind(component, view, 2131492994);
  }
}
