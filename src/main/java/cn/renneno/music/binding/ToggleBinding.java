/*
 * Binds a two-icon layout to a loading flag and a title string that is used as the right icon's
 * image URL. Setters store the value, with the title going into the superclass field text, then
 * set bit 0x2 for loading or 0x1 for title and request a rebind; invalidateAll sets 0x4.
 * executeBindings shows the left icon only while loading, and reloads the right icon only when the
 * title or everything changed.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ToggleBinding extends ItemImageBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because every mapped view in this layout is reached through binding tags.
   */
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public ToggleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ToggleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[1]
    );
    this.leftIcon.setTag(null);
    this.rightIcon.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (21 == variableId) {
      // Id 21 needs a non-null Boolean, because the cast value is unboxed for setLoading. Id 23
      // needs a String.
      setLoading((Boolean) variable);
    }
    else if (23 == variableId) {
      setTitle((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setLoading(boolean loading) {
    this.loading = loading;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Override
  public void setTitle(@Nullable String title) {
    this.text = title;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String text = this.text;
    boolean loading = this.loading;
    // Starts as View.VISIBLE (0) and switches to GONE only when loading is false. Example:
    // setLoading(false) sets 0x2, which matches 0x6 but not 0x5, so the left icon hides and the
    // right icon is not reloaded.
    int leftIconVisibility = 0;

    if ((dirtyFlags & 0x6L) != 0) {
      dirtyFlags |= loading ? 0x10L : 0x8L;
      if (!loading) {
        leftIconVisibility = View.GONE;
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      this.leftIcon.setVisibility(leftIconVisibility);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      cn.renneno.music.ui.base.BindingAdapters.setImageUrl(this.rightIcon, text, null, Boolean.TRUE, null);
    }
  }
}
