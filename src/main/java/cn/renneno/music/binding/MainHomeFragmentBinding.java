/*
 * Binds a home screen layout that has no data variables; its only work is attaching two click
 * handlers. invalidateAll sets bit 0x1 and requests a rebind. executeBindings reads and clears the
 * flags under the lock and, when that bit is set, gives the container a search route with an event
 * name and a JSON argument, and gives the title a message route. The constructor maps nine views,
 * clears the tags of the three it binds and calls invalidateAll so the handlers attach on the
 * first pass.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.renneno.music.player.ui.PlayMusicWidget;
import cn.renneno.music.ui.base.BindingAdapters;

import com.google.android.material.tabs.TabLayout;

public class MainHomeFragmentBinding extends PlayMusicBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Starts at -1 until the constructor's invalidateAll sets it to 0x1.
   */
  private long mDirtyFlags = -1L;

  private final CoordinatorLayout coordinator;

  private final FrameLayout container;

  static {
    sViewsWithIds.put(2131297149, 3);
    sViewsWithIds.put(2131296769, 4);
    sViewsWithIds.put(2131296493, 5);
    sViewsWithIds.put(2131296903, 6);
    sViewsWithIds.put(2131297021, 7);
    sViewsWithIds.put(2131297368, 8);
  }

  public MainHomeFragmentBinding(DataBindingComponent bindingComponent, View root) {
    // Nine slots: 0 is the root, 1 and 2 are the tagged title and container, and 3 to 8 are the
    // id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private MainHomeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[5]
        , (AppCompatImageView) bindings[4]
        , (AppCompatTextView) bindings[1]
        , (PlayMusicWidget) bindings[6]
        , (AppCompatTextView) bindings[7]
        , (TabLayout) bindings[3]
        , (ViewPager) bindings[8]
        );
    this.coordinator = (CoordinatorLayout) bindings[0];
    this.coordinator.setTag(null);
    this.container = (FrameLayout) bindings[2];
    this.container.setTag(null);
    this.title.setTag(null);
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
    // Returns true for every id and value and stores nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      // The JSON argument names the source screen as "首页" (home page); the title's route passes
      // Boolean.TRUE in the third argument position instead of an event name.
      BindingAdapters.setClickEvent(this.container, "renrevel://search/", null, "onClickHomeSearch", "{\"where\":\"首页\"}");
      BindingAdapters.setClickEvent(this.title, "renrevel://my/message", Boolean.TRUE, null, null);
    }
  }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
