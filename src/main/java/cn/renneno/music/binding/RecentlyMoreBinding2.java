/*
 * Binds a recently-more list bean to a page on which only the icon depends on data. setList stores
 * the bean, sets bit 0x1 and requests a rebind. executeBindings reads getBg once per dirty pass
 * and passes the result to the shared image adapter as the icon's URL. The other views, found by
 * view id, are only handed to the superclass constructor.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.renneno.music.network.bean.RecentlyMoreListBean;
import cn.renneno.music.ui.base.BindingAdapters;

import com.aliyun.player.R;
import com.google.android.material.appbar.AppBarLayout;

public class RecentlyMoreBinding2 extends RecentlyMoreBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 2 to 8 are resolved by view id. One of these ids comes from the player library's R
    // class rather than from the app's resources.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296366, 2);
    sViewsWithIds.put(2131296778, 3);
    sViewsWithIds.put(R.id.time, 4);
    sViewsWithIds.put(2131297193, 5);
    sViewsWithIds.put(2131297204, 6);
    sViewsWithIds.put(2131296345, 7);
    sViewsWithIds.put(2131296979, 8);
  }

  private final CoordinatorLayout mboundView0;
  private long mDirtyFlags = -1L;

  public RecentlyMoreBinding2(DataBindingComponent bindingComponent, View root) {
    // Nine slots: slot 0 is the root coordinator layout, and slot 1 is the icon, the only tagged
    // view that gets bound.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private RecentlyMoreBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (AppCompatTextView) bindings[7], (AppBarLayout) bindings[2],
        (AppCompatImageView) bindings[1], (View) bindings[3], (RecyclerView) bindings[8],
        (TextView) bindings[4], (TextView) bindings[5], (Toolbar) bindings[6]);
    this.icon.setTag(null);
    this.mboundView0 = (CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Accepts only id 17; any other id returns false and leaves the list untouched.
    if (17 == variableId) {
      setList((RecentlyMoreListBean) variable);
    }
    else {
      variableSet = false;
    }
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
  public void setList(RecentlyMoreListBean List) {
    this.mList = List;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Fires the property-changed callback for id 17 before scheduling the rebind.
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final RecentlyMoreListBean listValue = mList;
    String listBg = null;

    // Bit 0x1 marks a new list and bit 0x2 a full refresh; either one reloads the icon.
    if ((dirtyFlags & 0x3L) != 0) {

      if (listValue != null) {
        listBg = listValue.getBg();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // A null list gives a null URL. The adapter receives it with the three trailing arguments
      // set to null.
      BindingAdapters.setImageUrl(this.icon, listBg,
          null, null, null);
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
      // Sets the full-refresh bit. It is also the constructor's last step, so the icon is bound
      // once with no list.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
}
