/*
 * Abstract binding base for a layout with one rounded cover image. The image is kept as a public
 * final field, and a protected banner bean is held for subclasses; this class declares no setter
 * for it.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.BannerBean;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class BannerItemBinding2 extends ViewDataBinding {
  public final RoundedImageView coverImage;

  protected BannerBean banner;

  protected BannerItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView coverImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
  }
}
