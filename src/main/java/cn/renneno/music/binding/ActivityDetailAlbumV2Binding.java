/*
 * Binds one album detail object to a screen's title text, cover image and track-count text.
 * setDetail stores the object, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets
 * bit 0x2 instead. executeBindings later reads and clears the flags under the object lock and, if
 * either bit is set, pushes all three values to their views. The constructor resolves views
 * through mapBindings, clears the tags used to find them, and ends with invalidateAll so the first
 * pass binds everything.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cn.renneno.music.network.bean.DetailAlbumBean;
import cn.renneno.music.ui.base.BindingAdapters;

import com.google.android.material.appbar.AppBarLayout;

public class ActivityDetailAlbumV2Binding extends AlbumDetailBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each listed id to the slot its view takes in the bindings array; slots 4 to 7 are found
   * by id rather than by binding tag.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Starts at -1 so every bit reads dirty until the constructor's invalidateAll narrows it to 0x2.
   */
  private long mDirtyFlags = -1L;

  private final CoordinatorLayout rootLayout;

  static {
    sViewsWithIds.put(2131296366, 4);
    sViewsWithIds.put(2131296778, 5);
    sViewsWithIds.put(2131297204, 6);
    sViewsWithIds.put(2131296979, 7);
  }

  public ActivityDetailAlbumV2Binding(DataBindingComponent bindingComponent, View root) {
    // Eight slots: index 0 is the root, 1 to 3 the bound views, 4 to 7 the id-mapped views from
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityDetailAlbumV2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[3]
        , (AppBarLayout) bindings[4]
        , (AppCompatImageView) bindings[1]
        , (View) bindings[5]
        , (RecyclerView) bindings[7]
        , (TextView) bindings[2]
        , (Toolbar) bindings[6]
        );
    this.titleView.setTag(null);
    this.imageView.setTag(null);
    this.rootLayout = (CoordinatorLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.textView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Bit 0x2 means a full rebind with no variable change; executeBindings tests mask 0x3,
            // so this bit alone refreshes all three views.
            mDirtyFlags = 0x2L;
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
    // Only variable id 17 is accepted; any other id returns false, and a value of another type
    // fails at the cast.
    if (17 == variableId) {
      setDetail((DetailAlbumBean.Detail) variable);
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
  public void setDetail(DetailAlbumBean.Detail detail) {
    this.detail = detail;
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
    java.lang.String detailPhotoAddress = null;
    java.lang.String detailTotalCount2 = null;
    int detailTotalCount = 0;
    cn.renneno.music.network.bean.DetailAlbumBean.Detail detail = this.detail;
    java.lang.String detailTotalCount1 = null;
    java.lang.String detailName = null;

    if ((dirtyFlags & 0x3L) != 0) {



      if (detail != null) {
        // read detail.name
        detailName = detail.getName();
        // read detail.photoAddress
        detailPhotoAddress = detail.getPhoto_address();
        // read detail.totalCount
        detailTotalCount = detail.getTotal_count();
      }
      // With a null detail the count stays 0, so the text reads "0首曲谱" ("0 scores") while title
      // and image receive null.
      detailTotalCount1 = String.valueOf(detailTotalCount);
      detailTotalCount2 = detailTotalCount1 + "首曲谱";
    }
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.titleView, detailName);
      BindingAdapters.setImageUrl(this.imageView, detailPhotoAddress, null, null, null);
      TextViewBindingAdapter.setText(this.textView, detailTotalCount2);
    }
  }
    /* flag mapping
        flag 0 (0x1L): detail
        flag 1 (0x2L): null
    flag mapping end*/
}
