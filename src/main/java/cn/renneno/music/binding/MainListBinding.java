/*
 * Concrete binding for a layout that has no bindable variables. Its constructor maps eleven view
 * slots and hands them to the RiseNumberButtonBinding parent, which takes image, number, button,
 * text, list, refresh and toolbar views in its own parameter order. Because there are no
 * expressions, executeBindings only clears the dirty flag, so hasPendingBindings turns false after
 * the first pass.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.renneno.music.ui.widget.risenumber.RiseNumberTextView;

import com.google.android.material.button.MaterialButton;

public class MainListBinding extends RiseNumberButtonBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Ten ids are tied to slots 1 to 10; slot 0 is the root container, which mapBindings finds
    // through its tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296762, 1);
    sViewsWithIds.put(2131297204, 2);
    sViewsWithIds.put(2131297133, 3);
    sViewsWithIds.put(2131296380, 4);
    sViewsWithIds.put(2131296700, 5);
    sViewsWithIds.put(2131296385, 6);
    sViewsWithIds.put(2131296447, 7);
    sViewsWithIds.put(2131296979, 8);
    sViewsWithIds.put(2131296561, 9);
    sViewsWithIds.put(2131296988, 10);
  }

  private long mDirtyFlags = -1L;

  public MainListBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private MainListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull
      View root, Object[] bindings) {
    // The arguments follow the parent constructor's parameter order rather than slot order, so
    // bindings[4] comes first and the root bindings[0] is ninth.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[4]
        , (RiseNumberTextView) bindings[6]
        , (MaterialButton) bindings[7]
        , (TextView) bindings[9]
        , (TextView) bindings[5]
        , (View) bindings[1]
        , (RecyclerView) bindings[8]
        , (TextView) bindings[10]
        , (ConstraintLayout) bindings[0]
        , (SwipeRefreshLayout) bindings[3]
        , (Toolbar) bindings[2]
        );
    // Only the root carried a binding tag, so it is the only tag cleared.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single bit is enough, because there is nothing to bind beyond the initial pass.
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
    // With no expressions, the whole pass consists of resetting the flag.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
