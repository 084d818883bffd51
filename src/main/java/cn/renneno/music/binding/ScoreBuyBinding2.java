/*
 * Abstract binding base for a score purchase panel with a chip group and a price text. It exposes
 * only priceText and holds the current ScoreBuySelection in a protected field for subclasses.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.ScoreBuySelection;

import com.google.android.material.chip.ChipGroup;

public abstract class ScoreBuyBinding2 extends ViewDataBinding {
  public final TextView priceText;

  protected ScoreBuySelection selection;

  protected ScoreBuyBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ChipGroup buttonGroup, TextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.priceText = priceText;
  }
}
