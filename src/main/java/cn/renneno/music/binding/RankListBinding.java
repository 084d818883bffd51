/*
 * Binds a rank list screen to one RankListBean, shown as a background image, a collapsing toolbar
 * title and a title text. setRankList stores the bean in the superclass field rankInfo, sets dirty
 * bit 0x1 and requests a rebind, and invalidateAll sets 0x2. executeBindings snapshots and clears
 * the bits under the lock. On either bit, it reads bg, title and title_2 from the bean and pushes
 * them to the three views.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.renneno.music.network.bean.RankListBean;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class RankListBinding extends ActivityRankListBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Four views found by id rather than binding tag fill slots 4 to 7 of the eight mapped slots.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131296366, 4);
    sViewsWithIds.put(2131296778, 5);
    sViewsWithIds.put(2131297204, 6);
    sViewsWithIds.put(2131296979, 7);
  }
  @NonNull
  private final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  private final CoordinatorLayout coordinatorLayout;

  private long mDirtyFlags = -1L;

  public RankListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private RankListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (AppBarLayout) bindings[4], (AppCompatImageView) bindings[2], (View) bindings[5], (RecyclerView) bindings[7], (TextView) bindings[3], (Toolbar) bindings[6]
    );
    // Clears the binding tags that mapBindings used to find the four bound views.
    this.backImage.setTag(null);
    this.coordinatorLayout = (CoordinatorLayout) bindings[0];
    this.coordinatorLayout.setTag(null);
    this.collapsingToolbar = (CollapsingToolbarLayout) bindings[1];
    this.collapsingToolbar.setTag(null);
    this.titleText.setTag(null);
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
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 17 is the only variable accepted here. A value that is not a RankListBean throws
    // ClassCastException, and any other id returns false.
    if (17 == variableId) {
      setRankList((RankListBean) variable);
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
  public void setRankList(@Nullable RankListBean rankList) {
    this.rankInfo = rankList;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    RankListBean rankList = this.rankInfo;
    // These values default to null, so a null bean passes null to all three view setters.
    String titleText = null;
    String bgString = null;
    String collapsingToolbarTitleString = null;

    if ((dirtyFlags & 0x3L) != 0) {
      if (rankList != null) {
        bgString = rankList.getBg();
        collapsingToolbarTitleString = rankList.getTitle();
        // title goes to the collapsing toolbar, title_2 goes to the title text view, and bg goes
        // to the back image as its URL.
        titleText = rankList.getTitle_2();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      cn.renneno.music.ui.base.BindingAdapters.setImageUrl(this.backImage, bgString, null, null, null);
      this.collapsingToolbar.setTitle(collapsingToolbarTitleString);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleText);
    }
  }
}
