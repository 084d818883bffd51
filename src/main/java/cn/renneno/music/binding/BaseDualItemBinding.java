/*
 * Abstract binding whose layout nests two rank-item bindings, left and right, each kept as a final
 * field.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseDualItemBinding extends ViewDataBinding {
  @NonNull
  public final RankItemBinding leftItem;

  @NonNull
  public final RankItemBinding rightItem;

  protected BaseDualItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RankItemBinding leftItem, RankItemBinding rightItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftItem = leftItem;
    // Registering each child binding links it to this parent, so work pending in the child is
    // carried out when this binding executes.
    setContainedBinding(this.leftItem);
    this.rightItem = rightItem;
    setContainedBinding(this.rightItem);
  }
}
