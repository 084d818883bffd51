/*
 * Binds a music-play fragment layout that has no variables, so its only work is wiring click
 * events. The constructor maps eight view slots, hands six to the superclass, keeps the root
 * ConstraintLayout and a FrameLayout privately, clears their binding tags and calls invalidateAll.
 * executeBindings does the click setup only when dirty bit 0x1 is set, and only invalidateAll sets
 * that bit.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.renneno.music.player.ui.PlayMusicWidget;

import com.google.android.material.tabs.TabLayout;

public class PlayMusicBinding2 extends FragmentPlayMusicBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The views at slots 3 to 7 are found by id rather than by binding tag.
    sViewsWithIds.put(2131297150, 3);
    sViewsWithIds.put(2131297021, 4);
    sViewsWithIds.put(2131296903, 5);
    sViewsWithIds.put(2131297149, 6);
    sViewsWithIds.put(2131297368, 7);
  }
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  private final FrameLayout contentLayout;

  private long mDirtyFlags = -1L;

  public PlayMusicBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private PlayMusicBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 5, 4, 2, 6, 3 and 7 go to the superclass in its parameter order, and slots 0 and 1 are
    // kept in this class.
    super(bindingComponent, root, 0, (PlayMusicWidget) bindings[5], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[2], (TabLayout) bindings[6], (TabLayout) bindings[3], (ViewPager) bindings[7]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.contentLayout = (FrameLayout) bindings[1];
    this.contentLayout.setTag(null);
    this.titleView.setTag(null);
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
      mDirtyFlags = 0x1L;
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
    long dirtyFlags = 0;
    // Because the flags are cleared here, a later pass without another invalidateAll binds
    // nothing.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      // contentLayout gets a route, an event name and a JSON payload, while titleView gets only a
      // route. Both routes are fixed strings.
      cn.renneno.music.ui.base.BindingAdapters.setClickEvent(this.contentLayout, "renrevel://search/", null, "onClickHomeSearch", "{\"where\":\"曲谱\"}");
      cn.renneno.music.ui.base.BindingAdapters.setClickEvent(this.titleView, "renrevel://list/seek", null, null, null);
    }
  }
}
