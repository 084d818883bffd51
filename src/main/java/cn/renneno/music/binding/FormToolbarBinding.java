/*
 * Binding for a form layout with a toolbar. It has eleven views, the root plus ten looked up by
 * id, and hands them to the superclass as fields. No variables are declared, so the dirty mask
 * only records whether the first pass has run: invalidateAll sets bit 0x1 and executeBindings
 * clears it.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FormToolbarBinding extends FormBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  /**
   * Maps each child view id to its slot in the array that mapBindings returns. Slot 0 is left for
   * the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  private final ConstraintLayout constraintLayout;
  
  static {
    sViewsWithIds.put(2131296762, 1);
    sViewsWithIds.put(2131297204, 2);
    sViewsWithIds.put(2131296345, 3);
    sViewsWithIds.put(2131296895, 4);
    sViewsWithIds.put(2131296467, 5);
    sViewsWithIds.put(2131297053, 6);
    sViewsWithIds.put(2131296878, 7);
    sViewsWithIds.put(2131297374, 8);
    sViewsWithIds.put(2131297188, 9);
    sViewsWithIds.put(2131296837, 10);
  }
  
  private long mDirtyFlags = -1L;
  
  public FormToolbarBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
    // Eleven slots: the root plus the ten ids in the table.
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 11, sIncludes, sViewsWithIds));
  }
  
  private FormToolbarBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    // The superclass takes the views in its own parameter order, so the slots are passed as 3, 5,
    // 1, 10, 7, 4, 6, 9, 2, 8. Any change to the id table must be matched by the same change to
    // these indices.
    super(paramDataBindingComponent, paramView, 0, (AppCompatTextView)paramArrayOfObject[3], (AppCompatEditText)paramArrayOfObject[5], (View)paramArrayOfObject[1], (AppCompatButton)paramArrayOfObject[10], (AppCompatEditText)paramArrayOfObject[7], (TextView)paramArrayOfObject[4], (AppCompatButton)paramArrayOfObject[6], (TextView)paramArrayOfObject[9], (Toolbar)paramArrayOfObject[2], (AppCompatImageView)paramArrayOfObject[8]);
    this.constraintLayout = (ConstraintLayout)paramArrayOfObject[0];
    // Only the root was found by tag, so only its tag is cleared.
    this.constraintLayout.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  protected void executeBindings() {
    // There are no expressions to evaluate; clearing the mask ends the pass.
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
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // With no variables declared here, every id is reported as set and nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    return false;
  }
}
