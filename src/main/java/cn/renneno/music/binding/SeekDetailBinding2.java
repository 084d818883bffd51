/*
 * Abstract binding base for a detail screen driven by one SeekBean, exposing twelve views as
 * public final fields assigned in the constructor. The constructor takes seventeen views and keeps
 * only those twelve. Storing and displaying the bean through setSeek is left to subclasses, and
 * getSeek reads back the protected field they fill.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.renneno.music.network.bean.SeekBean;

import com.google.android.material.button.MaterialButton;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class SeekDetailBinding2 extends ViewDataBinding {
  public final AppCompatTextView titleText;

  public final View divider;

  public final RecyclerView recyclerView;

  public final AppCompatTextView nameText;

  public final RoundedImageView coverImage;

  public final AppCompatTextView descriptionText;

  public final MaterialButton actionButton;

  public final AppCompatTextView countText;

  public final TextView statusText;

  public final AppCompatTextView priceText;

  /**
   * Assigned from the constructor parameter named unclickText, not from a parameter of the same
   * name.
   */
  public final TextView footerText;

  public final AppCompatTextView badgeText;

  protected SeekBean seek;

  protected SeekDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, View divider, MaterialButton margin, RecyclerView recyclerView,
      AppCompatTextView nameText, RoundedImageView coverImage, AppCompatImageView imageView22,
      View divider2, View divider3, AppCompatTextView descriptionText, MaterialButton actionButton,
      AppCompatTextView countText, TextView statusText, AppCompatImageView imageBadge,
      AppCompatTextView priceText, TextView unclickText, AppCompatTextView badgeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.nameText = nameText;
    this.coverImage = coverImage;
    this.descriptionText = descriptionText;
    this.actionButton = actionButton;
    this.countText = countText;
    this.statusText = statusText;
    this.priceText = priceText;
    // The footer field takes the unclickText argument, so argument order, not field name, decides
    // which view lands here.
    this.footerText = unclickText;
    this.badgeText = badgeText;
  }

  public abstract void setSeek(SeekBean seek);

  /**
   * Returns the bean a subclass last stored in the protected field.
   */
  public SeekBean getSeek() {
    return seek;
  }
}
