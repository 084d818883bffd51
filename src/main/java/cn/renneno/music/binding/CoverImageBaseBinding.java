package cn.renneno.music.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * A single cover image, which is also the root view.
 */
public abstract class CoverImageBaseBinding extends ViewDataBinding {
  public final AppCompatImageView image;

  protected CoverImageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }
}
