/*
 * Abstract binding that keeps one AppCompatImageView as a public field and a bindable title
 * string. The constructor forwards the component, root and local field count to ViewDataBinding
 * before storing the image.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTitleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView image;

  @Bindable
  protected String title;

  protected ImageTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView menuContent, AppCompatImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }
}
