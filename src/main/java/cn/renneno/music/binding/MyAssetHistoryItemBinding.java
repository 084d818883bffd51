/*
 * Abstract binding base for one row of asset history with date, amount and type texts. It is bound
 * through setHistory from a MyAssetHistoryBean that may be null, and subclasses implement that
 * setter alongside the protected history field.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.MyAssetHistoryBean;

public abstract class MyAssetHistoryItemBinding extends ViewDataBinding {
  public final TextView dateText;

  public final TextView amountText;

  public final TextView typeText;

  protected MyAssetHistoryBean history;

  /**
   * All three views are TextView, so the argument order alone decides which view each field
   * receives.
   */
  protected MyAssetHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateText, TextView amountText, TextView typeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateText = dateText;
    this.amountText = amountText;
    this.typeText = typeText;
  }

  public abstract void setHistory(@Nullable MyAssetHistoryBean history);
}
