/*
 * Concrete binding for a page with a search entry, a list, a refresh layout and a player widget;
 * it attaches one fixed click action to the title view. It has no bound variables. The only dirty
 * bit is set by invalidateAll, and executeBindings consumes it to attach the click handler once
 * per invalidation. Views come from mapBindings: slots 3 to 9 are looked up through sViewsWithIds,
 * and the rest are held by the superclass or by two private containers.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.renneno.music.player.ui.PlayMusicWidget;
import cn.renneno.music.ui.base.BindingAdapters;

public class HomeSearchBinding extends PlayerPageBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  private long mDirtyFlags = -1L;

  /**
   * The root and search containers are held privately because the superclass constructor does not
   * take them.
   */
  private final ConstraintLayout rootContainer;

  private final ConstraintLayout searchContainer;

  static {
    sViewsWithIds.put(2131296762, 3);
    sViewsWithIds.put(2131297203, 4);
    sViewsWithIds.put(2131296903, 5);
    sViewsWithIds.put(2131297133, 6);
    sViewsWithIds.put(2131296979, 7);
    sViewsWithIds.put(2131296561, 8);
    sViewsWithIds.put(2131296988, 9);
  }

  public HomeSearchBinding(DataBindingComponent bindingComponent, View root) {
    // Ten slots: 0 and 2 are the private containers, slot 1 goes to the superclass as a text view,
    // and 3 to 9 come from the id map.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, sViewsWithIds));
  }

  private HomeSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView)bindings[8], (View)bindings[3], (PlayMusicWidget)bindings[5], (RecyclerView)bindings[7], (TextView)bindings[9], (AppCompatTextView)bindings[1], (SwipeRefreshLayout)bindings[6], (ConstraintLayout)bindings[4]);
    this.rootContainer = (ConstraintLayout)bindings[0];
    this.rootContainer.setTag(null);
    this.searchContainer = (ConstraintLayout)bindings[2];
    this.searchContainer.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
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
      // Only bit 0 is used, so setting it both marks the page dirty and is the sole trigger for
      // the click wiring below.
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0L;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    if ((dirtyFlags & 0x1L) != 0L)
      BindingAdapters.setClickEvent(this.titleView, "renrevel://search/", null, "onClickHomeSearch", "{\"where\":\"曲谱\"}"); 
  }
}
