/*
 * Abstract binding for a layout with a single Chip, kept as a final field, plus a bindable text
 * value that stays null until assigned.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;

public abstract class ChipItemBinding extends ViewDataBinding {
  @NonNull
  public final Chip chip;

  @Bindable
  protected String mChipText;

  protected ChipItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Chip chip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chip = chip;
  }
}
