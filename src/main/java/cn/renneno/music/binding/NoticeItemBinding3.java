/*
 * Abstract binding for a notice list item that exposes title, summary, cover, date and read-count
 * views. Subclasses store the current notice through setNotice, and getNotice returns it
 * unchanged.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.NoticenBean;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class NoticeItemBinding3 extends ViewDataBinding {
  public final TextView title;

  public final TextView summary;

  public final RoundedImageView cover;

  public final TextView date;

  public final TextView readCount;

  protected NoticenBean mNotice;

  protected NoticeItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, TextView summary, RoundedImageView cover, TextView date,
      TextView readCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.summary = summary;
    this.cover = cover;
    this.date = date;
    this.readCount = readCount;
  }

  public abstract void setNotice(NoticenBean notice);

  /**
   * Returns whatever the subclass last stored, or null until a notice has been assigned.
   */
  public NoticenBean getNotice() {
    return mNotice;
  }
}
