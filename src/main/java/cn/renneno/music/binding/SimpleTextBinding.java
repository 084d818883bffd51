/*
 * Binds a layout whose root is the text view itself and which has no variables. The constructor
 * takes that single view from its binding tag, and the other methods only set and clear one dirty
 * bit.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SimpleTextBinding extends TextBinding2 {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No views are looked up by id, so the one-slot array holds just the root text view.
   */
  private static final SparseIntArray sViewsWithIds = null;
  private long mDirtyFlags = -1L;

  public SimpleTextBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private SimpleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[0]);
    this.text.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports true for any id without storing a value, because the layout declares no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    // There are no expressions to evaluate, so the pass only marks the binding clean.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x1 is this binding's only flag, and hasPendingBindings reports it until the next
      // pass.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
