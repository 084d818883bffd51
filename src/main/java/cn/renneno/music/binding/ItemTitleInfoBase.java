/*
 * Abstract binding that exposes five views as public final fields. The subclass finds them and
 * passes them in; the constructor first sets up ViewDataBinding with component, root and
 * observed-field count, then stores each view once.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Title, subtitle image, info, label and rule views of a title-and-info dialog, named after their
 * ids.
 */
public abstract class ItemTitleInfoBase extends ViewDataBinding {
  public final ImageView subTitle;

  public final TextView label;

  public final TextView info;

  public final TextView title;

  public final TextView rule;

  protected ItemTitleInfoBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView subTitle, TextView label, TextView info, TextView title, TextView rule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subTitle = subTitle;
    this.label = label;
    this.info = info;
    this.title = title;
    this.rule = rule;
  }
}
