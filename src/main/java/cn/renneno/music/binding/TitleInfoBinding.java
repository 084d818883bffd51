/*
 * Concrete binding for a layout with an image and four text views inside a FrameLayout, and no
 * bindable variables. The constructor maps six slots, passes five views to the
 * IconTextItemBinding2 parent and keeps the root privately. The dirty flag only drives, and is
 * then cleared by, the first empty binding pass.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aliyun.player.R;

public class TitleInfoBinding extends IconTextItemBinding2 {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The ids come from two sources, the imported R class and plain integers; both serve only as
    // keys tied to slots 1 to 5.
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(2131296464, 2);
    sViewsWithIds.put(R.id.info, 3);
    sViewsWithIds.put(2131296481, 4);
    sViewsWithIds.put(2131296433, 5);
  }

  @NonNull
  private final FrameLayout rootLayout;
  private long mDirtyFlags = -1L;

  public TitleInfoBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: the root in slot 0 plus the five ids from the table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private TitleInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // The parent's order is a text from slot 5, the image from slot 2, then texts from slots 4, 3
    // and 1.
    super(bindingComponent, root, 0
        , (TextView) bindings[5]
        , (ImageView) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is the whole pass, since no view depends on data.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
