/*
 * Abstract binding for one seek option shown as a radio button, with two bindable variables, an
 * OptionBean and a title string, whose setters subclasses implement. getOption reads back the
 * stored option.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.SeekOptionsBean;

public abstract class SeekOptionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatRadioButton radioButton;

  @Bindable
  protected SeekOptionsBean.OptionBean option;

  @Bindable
  protected String title;

  protected SeekOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatRadioButton radioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
  }

  public abstract void setOption(@Nullable SeekOptionsBean.OptionBean option);

  @Nullable
  public SeekOptionsBean.OptionBean getOption() {
    // Returns null until a subclass stores an option.
    return option;
  }

  public abstract void setTitle(@Nullable String title);
}
