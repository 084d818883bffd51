/*
 * Abstract binding base for a notice list item, exposing title, time, avatar, content and three
 * action text views as public final fields. The constructor also receives the action button
 * container but stores no field for it. setNotice is left to subclasses, and getNotice returns
 * whatever value they last placed in the protected field.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.NoticenBean;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class NoticeItemBinding extends ViewDataBinding {
  public final TextView titleText;

  public final TextView timeText;

  public final RoundedImageView avatarImage;

  public final TextView contentText;

  public final TextView likeText;

  public final TextView replyText;

  public final TextView moreText;

  protected NoticenBean notice;

  protected NoticeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, LinearLayout actionButtons, TextView timeText,
      RoundedImageView avatarImage, TextView contentText, TextView likeText, TextView replyText,
      TextView moreText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.timeText = timeText;
    this.avatarImage = avatarImage;
    this.contentText = contentText;
    this.likeText = likeText;
    this.replyText = replyText;
    this.moreText = moreText;
  }

  public abstract void setNotice(NoticenBean notice);

  public NoticenBean getNotice() {
    return notice;
  }
}
