/*
 * Binds a list-page layout that has no variables or expressions. The views are found by view id
 * and handed to the list-page superclass. The data-binding lifecycle methods only set and clear a
 * single dirty bit.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerLayoutBinding extends ListPageBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // All six non-root views, in slots 1 to 6, come from this id map. Only the root relative
    // layout in slot 0 is resolved by tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296762, 1);
    sViewsWithIds.put(2131297204, 2);
    sViewsWithIds.put(2131296345, 3);
    sViewsWithIds.put(2131296979, 4);
    sViewsWithIds.put(2131296561, 5);
    sViewsWithIds.put(2131296988, 6);
  }

  private final RelativeLayout mboundView0;
  private long mDirtyFlags = -1L;

  public RecyclerLayoutBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private RecyclerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (AppCompatTextView) bindings[3], (TextView) bindings[5],
        (View) bindings[1], (RecyclerView) bindings[4], (TextView) bindings[6],
        (Toolbar) bindings[2]);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // This layout declares no variables, so every id reports true and nothing is stored.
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
    // There is nothing to bind. Clearing the bit makes hasPendingBindings return false after the
    // first pass.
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
      // Bit 0x1 is the only flag here, and it means a pass is pending.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
