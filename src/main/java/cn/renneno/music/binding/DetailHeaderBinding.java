/*
 * Abstract binding for a detail header that holds a cover image view and a title view. A protected
 * detail bean is filled by subclasses, because no setter for it is declared here.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.DetailSingleBean;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class DetailHeaderBinding extends ViewDataBinding {
  public final RoundedImageView cover;

  public final TextView title;

  protected DetailSingleBean.Detail mDetail;

  protected DetailHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView cover, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.title = title;
  }
}
