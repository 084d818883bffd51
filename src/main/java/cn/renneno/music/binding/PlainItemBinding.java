/*
 * Abstract binding with no views or variables of its own; it only passes the component, the root
 * view and the local-field count to ViewDataBinding.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainItemBinding extends ViewDataBinding {
  protected PlainItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
