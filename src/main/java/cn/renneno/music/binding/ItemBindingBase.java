/*
 * Abstract binding for a row with no child views: the constructor passes component, root and field
 * count unchanged to ViewDataBinding.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * A row whose only view is its root; the concrete binding keeps the root itself.
 */
public abstract class ItemBindingBase extends ViewDataBinding {
  protected ItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
