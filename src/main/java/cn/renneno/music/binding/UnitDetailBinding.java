/*
 * Holds the icon and two name views of one unit row, passed in by a concrete binding. It also
 * holds three protected values, the unit, its index and a status number, which subclass setters
 * assign and the getters return. bind attaches the item_teach layout's binding to a view that is
 * already inflated.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.UnitDetailBean;

/**
 * A unit of a system course: icon, name and second name. The unit, its index and its status are
 * supplied through the setters, which the concrete binding implements.
 */
public abstract class UnitDetailBinding extends ViewDataBinding {
  public final AppCompatImageView icon;

  public final TextView nameText;

  public final TextView secondNameText;

  protected int unitIndex;

  protected UnitDetailBean.UnitBean unit;

  protected int unitStatus;

  /**
   * Calls ViewDataBinding first, then stores the three views in the order the subclass passes
   * them.
   */
  protected UnitDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, TextView nameText, TextView secondNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.nameText = nameText;
    this.secondNameText = secondNameText;
  }

  /**
   * Both int getters return 0 before any setter runs, the default value of an int field.
   */
  public int getUnitIndex() {
    return unitIndex;
  }

  @Nullable
  public UnitDetailBean.UnitBean getUnit() {
    return unit;
  }

  public int getUnitStatus() {
    return unitStatus;
  }

  public abstract void setUnitIndex(int unitIndex);

  public abstract void setUnit(@Nullable UnitDetailBean.UnitBean unit);

  public abstract void setUnitStatus(int unitStatus);

  /**
   * The cast relies on the view having been inflated from item_teach.
   */
  public static UnitDetailBinding bind(@NonNull View view) {
    return (UnitDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, cn.renneno.music.R.layout.item_teach);
  }
}
