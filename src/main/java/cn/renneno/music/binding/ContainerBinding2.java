/*
 * Binding for a layout whose only mapped view is its root ConstraintLayout and which declares no
 * variables, so a binding pass only clears the dirty mask. invalidateAll sets bit 0x1 and requests
 * a rebind. executeBindings zeroes the mask, after which hasPendingBindings returns false.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ContainerBinding2 extends EmptyBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds = null;
  
  private final ConstraintLayout constraintLayout;
  
  private long mDirtyFlags = -1L;
  
  public ContainerBinding2(DataBindingComponent paramDataBindingComponent, View paramView) {
    // One slot only: the root at index 0, found by its tag.
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 1, sIncludes, sViewsWithIds));
  }
  
  private ContainerBinding2(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    super(paramDataBindingComponent, paramView, 0);
    this.constraintLayout = (ConstraintLayout)paramArrayOfObject[0];
    // Clears the tag that mapBindings used to find the root.
    this.constraintLayout.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  protected void executeBindings() {
    // With nothing to bind, clearing the mask under the lock is the whole pass.
    synchronized (this) {
      this.mDirtyFlags = 0L;
    } 
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any nonzero value keeps hasPendingBindings true until the next executeBindings.
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    return false;
  }
}
