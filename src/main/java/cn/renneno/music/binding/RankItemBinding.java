/*
 * Abstract binding with no view fields: the constructor hands component, root and observed-field
 * count directly to ViewDataBinding.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * One item of a two-column rank row, included twice by the rank list layout.
 */
public abstract class RankItemBinding extends ViewDataBinding {
  protected RankItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
