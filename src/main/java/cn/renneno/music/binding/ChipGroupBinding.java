/*
 * Abstract: a subclass finds the ChipGroup in its layout and passes it up, and the field then
 * holds it for the binding's life.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;

/**
 * A group of knowledge chips; the holder fills the chip group itself.
 */
public abstract class ChipGroupBinding extends ViewDataBinding {
  public final ChipGroup chipGroup;

  protected ChipGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChipGroup chipGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipGroup = chipGroup;
  }
}
