/*
 * Abstract data-binding base for a layout with a title text, an arrow image and three checkable
 * text options, all exposed as final public fields that the constructor fills once. It also
 * declares three bindable slots, for album data, type data and a click handler; their setters are
 * abstract, so the implementing binding decides how each value reaches the views.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.MoreAlbumBean;
import cn.renneno.music.network.bean.TypeBean;
import cn.renneno.music.ui.more.album.MoreAlbumActivity;

public abstract class AlbumFilterBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatImageView arrowImage;

  @NonNull
  public final AppCompatCheckedTextView firstOption;

  @NonNull
  public final AppCompatCheckedTextView secondOption;

  @NonNull
  public final AppCompatCheckedTextView thirdOption;

  /**
   * Protected so the implementing binding can read the current value while binding; like the other
   * two bindable fields, it is null until a setter assigns it.
   */
  @Bindable
  protected MoreAlbumBean mAlbum;

  @Bindable
  protected TypeBean mType;

  @Bindable
  protected MoreAlbumActivity.HeadViewHolder mClickHandler;

  /**
   * This class only stores the view references it is handed; the binding component, root view and
   * local-field count go straight to ViewDataBinding.
   */
  protected AlbumFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, AppCompatImageView arrowImage, AppCompatCheckedTextView firstOption,
      AppCompatCheckedTextView secondOption, AppCompatCheckedTextView thirdOption,
      LinearLayoutCompat itemLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.arrowImage = arrowImage;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
    this.thirdOption = thirdOption;
  }

  public abstract void setAlbum(@Nullable MoreAlbumBean album);

  public abstract void setType(@Nullable TypeBean type);

  public abstract void setClickHandler(@Nullable MoreAlbumActivity.HeadViewHolder clickHandler);
}
