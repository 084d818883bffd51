/*
 * Abstract binding base for an album detail row with title and subtitle texts, bound through
 * setDetail from a DetailAlbumBean.Detail that may be null.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.DetailAlbumBean;

public abstract class DetailAlbumItemBinding extends ViewDataBinding {
  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  protected DetailAlbumBean.Detail detail;

  protected DetailAlbumItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setDetail(@Nullable DetailAlbumBean.Detail detail);
}
