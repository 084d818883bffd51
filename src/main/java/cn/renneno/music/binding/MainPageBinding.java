/*
 * Binding for a page layout: a root ConstraintLayout plus seven views looked up by id, including
 * two MaterialButtons, a RecyclerView and several text views, all handed to the superclass. No
 * variables are declared, so invalidateAll sets bit 0x1 and executeBindings only clears it.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public class MainPageBinding extends ContentLayoutBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  /**
   * Maps seven view ids to slots 1 to 7. Slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  static {
    sViewsWithIds.put(2131296320, 1);
    sViewsWithIds.put(2131296345, 2);
    sViewsWithIds.put(2131296344, 3);
    sViewsWithIds.put(2131297364, 4);
    sViewsWithIds.put(2131296979, 5);
    sViewsWithIds.put(2131296561, 6);
    sViewsWithIds.put(2131296988, 7);
  }
  
  private long mDirtyFlags = -1L;
  
  public MainPageBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
    // Eight slots: the root plus the seven ids.
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 8, sIncludes, sViewsWithIds));
  }
  
  private MainPageBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    // The superclass receives slots in its own order: 1, 3, 2, 6, 5, 7, 0, 4. The root in slot 0
    // becomes rootLayout.
    super(paramDataBindingComponent, paramView, 0, (MaterialButton)paramArrayOfObject[1], (AppCompatTextView)paramArrayOfObject[3], (MaterialButton)paramArrayOfObject[2], (TextView)paramArrayOfObject[6], (RecyclerView)paramArrayOfObject[5], (TextView)paramArrayOfObject[7], (ConstraintLayout)paramArrayOfObject[0], (View)paramArrayOfObject[4]);
    // Clears the root's tag, which mapBindings used to find it.
    this.rootLayout.setTag(null);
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
      // Marks the binding pending so hasPendingBindings returns true until the first pass.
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
