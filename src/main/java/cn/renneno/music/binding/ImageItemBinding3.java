/*
 * Abstract binding for an image item that holds one AppCompatImageView and a bindable CachedFile,
 * with static helpers that attach a binding to an already inflated view.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.db.download.CachedFile;

public abstract class ImageItemBinding3 extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView image;

  @Bindable
  protected CachedFile item;

  protected ImageItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  public abstract void setItem(@Nullable CachedFile item);

  @NonNull
  public static ImageItemBinding3 inflate(@NonNull View view) {
    // Delegates to bind with DataBindingUtil's default component, which is null unless one has
    // been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageItemBinding3 bind(@NonNull View view, @Nullable Object component) {
    // Passes the fixed layout id so that ViewDataBinding.bind selects the concrete binding for
    // that layout, then casts the result to this type.
    return (ImageItemBinding3) ViewDataBinding.bind(component, view, 2131493173);
  }
}
