/*
 * Abstract ImageBinding whose constructor only forwards the binding component, root, local field
 * count and image view to ImageBinding.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A single cover image, which is also the root view: the item_image layout's ImageBinding.
 */
public abstract class CoverImageBaseBinding extends ImageBinding {

  protected CoverImageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView image) {
    super(_bindingComponent, _root, _localFieldCount, image);
  }
}
