/*
 * Binding for a FrameLayout item with three text views found by id and handed to the superclass.
 * It declares no variables, so invalidateAll only sets bit 0x1 and executeBindings only clears it.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aliyun.player.R;

public class InfoItemBinding extends TwoTextBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  private final FrameLayout frameLayout;
  
  static {
    // One id comes from the imported library R class rather than a raw number. The three ids fill
    // slots 1 to 3.
    sViewsWithIds.put(R.id.info, 1);
    sViewsWithIds.put(2131296433, 2);
    sViewsWithIds.put(2131296481, 3);
  }
  
  private long mDirtyFlags = -1L;
  
  public InfoItemBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
    // Four slots: the root plus the three ids.
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 4, sIncludes, sViewsWithIds));
  }
  
  private InfoItemBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    // The superclass receives slots 2, 3 and 1 in that order, matching its parameter order.
    super(paramDataBindingComponent, paramView, 0, (TextView)paramArrayOfObject[2], (TextView)paramArrayOfObject[3], (TextView)paramArrayOfObject[1]);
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
      // Marks the binding pending so the first pass runs.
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
