/*
 * Concrete binding for a toolbar layout with an edit text, a button, an image button and a
 * PlayMusicWidget, none of them bound to data. The constructor maps six slots, passes five views
 * to the SearchBarBinding2 parent and keeps the root ConstraintLayout privately. executeBindings
 * only clears the single dirty bit.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.player.ui.PlayMusicWidget;

public class PlayerToolbarBinding extends SearchBarBinding2 {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Ids for the five non-root views are tied to slots 1 to 5; slot 0, the root, is reached
    // through its binding tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131297204, 1);
    sViewsWithIds.put(2131296345, 2);
    sViewsWithIds.put(2131296526, 3);
    sViewsWithIds.put(2131296431, 4);
    sViewsWithIds.put(2131296903, 5);
  }

  @NonNull
  private final ConstraintLayout rootLayout;
  private long mDirtyFlags = -1L;

  public PlayerToolbarBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private PlayerToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View
      root, Object[] bindings) {
    // The order follows the parent constructor: edit text from slot 2, button from slot 4, image
    // button from slot 3, widget from slot 5 and toolbar from slot 1.
    super(bindingComponent, root, 0
        , (AppCompatEditText) bindings[2]
        , (AppCompatButton) bindings[4]
        , (AppCompatImageButton) bindings[3]
        , (PlayMusicWidget) bindings[5]
        , (Toolbar) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only bit used, and it only forces the first, empty pass.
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
    // No view depends on data, so clearing the flag is the whole pass and makes hasPendingBindings
    // report false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
