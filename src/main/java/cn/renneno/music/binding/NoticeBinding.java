/*
 * Abstract binding for a notice row that shows a title, date, avatar, content and read count. A
 * subclass implements setNotice.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.NoticenBean;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class NoticeBinding extends ViewDataBinding {
  public final TextView titleText;

  public final TextView dateText;

  public final RoundedImageView avatar;

  public final TextView contentText;

  public final TextView readCountText;

  protected NoticenBean mNotice;

  protected NoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView dateText, RoundedImageView avatar, TextView contentText,
      TextView readCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.dateText = dateText;
    this.avatar = avatar;
    this.contentText = contentText;
    this.readCountText = readCountText;
  }

  public abstract void setNotice(NoticenBean notice);

  /**
   * Returns the stored field directly, so it reflects the last value assigned and is null before
   * any.
   */
  public NoticenBean getNotice() {
    return this.mNotice;
  }
}
