/*
 * Abstract binding exposing one RecyclerView, with static bind helpers that turn an already
 * inflated view into this binding type.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding3 extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected RecyclerListBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public static RecyclerListBinding3 bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, so callers without a custom component can still
    // bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerListBinding3 bind(@NonNull View view, @NonNull Object component) {
    // The view is looked up against the given layout id and the result is cast, so the view must
    // come from the layout this type belongs to.
    return (RecyclerListBinding3)bind(component, view, 2131493254);
  }
}
