/*
 * Binds two image views from a checked flag and a count held by the superclass. The first icon
 * shows only when the flag is checked, and the shared adapter colors the second icon from the
 * count. executeBindings takes and clears the dirty bits, then updates each view only when a bit
 * in that view's own mask is set.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.ui.base.BindingAdapters;

public class ToggleVisibilityBinding extends ImagePairBinding2 {

  /**
   * Both stay null: there are no included layouts and no views found by id, so all three slots
   * come from tags.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
  }

  static {
    sViewsWithIds = null;
  }

  private final ConstraintLayout mboundView0;
  private long mDirtyFlags = -1L;

  public ToggleVisibilityBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ToggleVisibilityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[2],
        (AppCompatImageView) bindings[1]);
    this.firstIcon.setTag(null);
    this.secondIcon.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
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
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Copied once, so each view sees one consistent value during this pass.
    final boolean viewModelChecked = mChecked;
    final int viewModelCount = mCount;

    int viewModelCheckedFirstVisible3FirstVisible4 = 0;

    // Mask 0x5 gates the view that depends on the checked flag, and mask 0x6 gates the one that
    // depends on the count. The full-refresh bit 0x4 is in both masks.
    if ((dirtyFlags & 0x5L) != 0) {

      if ((dirtyFlags & 0x5L) != 0) {
        if (viewModelChecked) {
          dirtyFlags |= 0x10L;
        } else {
          dirtyFlags |= 0x8L;
        }
      }

      // Uses GONE rather than INVISIBLE, so an unchecked first icon also gives up its space.
      viewModelCheckedFirstVisible3FirstVisible4 = ((viewModelChecked) ? (View.VISIBLE) : (View.GONE));
    }
    if ((dirtyFlags & 0x5L) != 0) {

      this.firstIcon.setVisibility(viewModelCheckedFirstVisible3FirstVisible4);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      BindingAdapters.setImageColorWithLevel(this.secondIcon, viewModelCount, null);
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
      // Bit 0x4 falls in both masks, so a full refresh updates both icons.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }
}
