/*
 * Abstract binding base exposing an icon image and an arrow image, with text and color variables
 * whose setters subclasses implement. The static bind methods attach a binding to an existing view
 * through this class's layout id, using the default component when none is given.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {
  public final AppCompatImageView iconImage;

  public final ImageView arrowImage;

  protected String text;

  protected int colorValue;

  protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconImage, ImageView arrowImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.arrowImage = arrowImage;
  }

  public static ImageTextBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageTextBinding bind(View view, Object component) {
    // The result is cast to this type, so the view must come from the layout this binding is
    // generated for.
    return (ImageTextBinding)bind(component, view, 2131493242);
  }

  public abstract void setText(String text);

  public abstract void setColor(int color);
}
