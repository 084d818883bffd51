/*
 * Binding for a FrameLayout row that holds an image view and a text view. Both are found by id and
 * handed to the superclass. With no variables, a pass only clears the dirty mask that
 * invalidateAll sets.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class IconTextItemBinding extends ImageTextBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  /**
   * The table sends the first id to slot 1, the image, and the second id to slot 2, the text.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  private final FrameLayout frameLayout;
  
  static {
    sViewsWithIds.put(2131296673, 1);
    sViewsWithIds.put(2131297222, 2);
  }
  
  private long mDirtyFlags = -1L;
  
  public IconTextItemBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
    // Three slots: the root plus the two ids.
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 3, sIncludes, sViewsWithIds));
  }
  
  private IconTextItemBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    // Slot 1 is cast to AppCompatImageView and slot 2 to AppCompatTextView.
    super(paramDataBindingComponent, paramView, 0, (AppCompatImageView)paramArrayOfObject[1], (AppCompatTextView)paramArrayOfObject[2]);
    this.frameLayout = (FrameLayout)paramArrayOfObject[0];
    this.frameLayout.setTag(null);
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
      // Uses bit 0x2. Any nonzero value keeps hasPendingBindings true until executeBindings runs.
      this.mDirtyFlags = 2L;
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
