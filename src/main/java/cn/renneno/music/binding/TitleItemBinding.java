/*
 * Binding for a LinearLayout item with two plain Views, an inner LinearLayout and a TextView, all
 * found by id and handed to the superclass. No variables are declared, so invalidateAll sets bit
 * 0x1 and executeBindings only clears it.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aliyun.player.R;

public class TitleItemBinding extends DividerTextBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  /**
   * Maps four ids to slots 1 to 4. One id comes from the imported library R class.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  private final LinearLayout linearLayout;
  
  static {
    sViewsWithIds.put(2131297084, 1);
    sViewsWithIds.put(2131296664, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(2131296802, 4);
  }
  
  private long mDirtyFlags = -1L;
  
  public TitleItemBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
    // Five slots: the root plus the four ids.
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 5, sIncludes, sViewsWithIds));
  }
  
  private TitleItemBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    // The superclass receives slots 2, 4, 1 and 3 in that order, cast to View, LinearLayout, View
    // and TextView.
    super(paramDataBindingComponent, paramView, 0, (View)paramArrayOfObject[2], (LinearLayout)paramArrayOfObject[4], (View)paramArrayOfObject[1], (TextView)paramArrayOfObject[3]);
    this.linearLayout = (LinearLayout)paramArrayOfObject[0];
    // Only the root was found by tag, so only its tag is cleared.
    this.linearLayout.setTag(null);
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
