/*
 * Abstract binding for an album row that exposes the title, cover, container and name views. It
 * looks up an optional favourite button itself instead of receiving it through the constructor. A
 * subclass implements setAlbum to push an AlbumBean into these views.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.R;
import cn.renneno.music.network.bean.AlbumBean;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class AlbumItemBinding2 extends ViewDataBinding {
  public final TextView titleText;

  public final RoundedImageView cover;

  public final ConstraintLayout container;

  public final TextView nameText;

  /**
   * The guitar album row's favourite button (favor_btn); null in layouts that have none.
   */
  public final View favorBtn;

  protected AlbumBean mAlbum;

  protected AlbumItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, RoundedImageView cover, ConstraintLayout container, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.cover = cover;
    this.container = container;
    this.nameText = nameText;
    // findViewById searches the whole inflated tree under the root, so this works for any layout
    // variant that carries that id.
    this.favorBtn = _root.findViewById(R.id.favor_btn);
  }

  public abstract void setAlbum(AlbumBean album);
}
