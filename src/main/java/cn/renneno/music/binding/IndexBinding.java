/*
 * Abstract binding with no views of its own. It keeps an integer index that subclasses set through
 * the abstract setIndex.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IndexBinding extends ViewDataBinding {
  protected int mIndex;

  protected IndexBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setIndex(int index);
}
