/*
 * Binding for a ConstraintLayout holding a plain View and a RecyclerView, both found by id and
 * handed to the superclass. No variables are declared, so a binding pass only clears the dirty bit
 * that invalidateAll sets.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class SectionListBinding extends RecyclerBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  /**
   * Maps the two child ids to slots 1 and 2. Slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  private final ConstraintLayout constraintLayout;
  
  static {
    sViewsWithIds.put(2131296753, 1);
    sViewsWithIds.put(2131296979, 2);
  }
  
  private long mDirtyFlags = -1L;
  
  public SectionListBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
    // Three slots: the root plus the two ids.
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 3, sIncludes, sViewsWithIds));
  }
  
  private SectionListBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    // Slot 1 is cast to View and slot 2 to RecyclerView, in the superclass parameter order.
    super(paramDataBindingComponent, paramView, 0, (View)paramArrayOfObject[1], (RecyclerView)paramArrayOfObject[2]);
    this.constraintLayout = (ConstraintLayout)paramArrayOfObject[0];
    // Clears the tag used to find the root.
    this.constraintLayout.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  protected void executeBindings() {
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
      // Bit 0x1 keeps hasPendingBindings true until executeBindings zeroes it.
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
