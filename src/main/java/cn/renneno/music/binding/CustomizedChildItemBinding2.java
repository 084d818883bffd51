/*
 * Binds one child entry of a customized block to a single cover image: its image url, a jump link
 * passed through the click adapter, and an aspect ratio built from the entry's width and height.
 * setChild stores the entry and sets dirty bit 0x1, and invalidateAll sets 0x2. executeBindings
 * takes and clears the mask, builds the ratio, and pushes all three values to the cover.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.CustomizedBean;
import cn.renneno.music.ui.base.BindingAdapters;

import com.makeramen.roundedimageview.RoundedImageView;

public class CustomizedChildItemBinding2 extends ChildItemBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds;
  
  private final ConstraintLayout constraintLayout;
  
  static {
    sViewsWithIds = null;
  }
  
  private long mDirtyFlags = -1L;
  
  public CustomizedChildItemBinding2(DataBindingComponent paramDataBindingComponent, View paramView) {
    // Two slots: the root at 0 and the cover at 1, both found by tag.
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 2, sIncludes, sViewsWithIds));
  }
  
  private CustomizedChildItemBinding2(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    super(paramDataBindingComponent, paramView, 0, (RoundedImageView)paramArrayOfObject[1]);
    this.cover.setTag(null);
    this.constraintLayout = (ConstraintLayout)paramArrayOfObject[0];
    this.constraintLayout.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  protected void executeBindings() {
    long l;
    synchronized (this) {
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    // Declared outside the branch because the ratio step after it reads this value.
    boolean heightEmpty = false;
    CustomizedBean.ItemBean.ChildBean childBean = this.mChild;
    long l1 = l & 0x3L;
    String link;
    String imageUrl;
    String height;
    if (l1 != 0L) {
      if (childBean != null) {
        link = childBean.getJump_url();
        imageUrl = childBean.getImage_address();
        height = childBean.getHeight();
      } else {
        link = null;
        imageUrl = null;
        height = null;
      } 
      // A null entry also has a null height, so it takes the empty-height branch.
      heightEmpty = TextUtils.isEmpty(height);
      // bit 0x4 marks that the "width:height" ratio is needed
      if (heightEmpty) {
        l |= 0x8L;
      } else {
        l |= 0x4L;
      } 
    } else {
      link = null;
      imageUrl = null;
      height = null;
    } 
    String ratio;
    if ((l & 0x4L) != 0L) {
      // For example, width "750" and height "300" give the ratio "750:300".
      String prefix = (childBean != null ? childBean.getWidth() : null) + ":";
      ratio = prefix + height;
    } else {
      ratio = null;
    } 
    long l2 = l & 0x3L;
    if (l2 != 0L) {
      // A missing height sends an empty string, not null, to setDimensionRatio.
      if (heightEmpty)
        ratio = ""; 
    } else {
      ratio = null;
    } 
    if (l2 != 0L) {
      BindingAdapters.setDimensionRatio(this.cover, ratio);
      // The click goes through the shared click adapter with "onClickHomeAd" as its third
      // argument.
      BindingAdapters.setClickEvent(this.cover, link, null, "onClickHomeAd", null);
      BindingAdapters.setImageUrl(this.cover, imageUrl, null, null, null);
    } 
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
      this.mDirtyFlags = 2L;
    } 
    requestRebind();
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 17 is the child variable. Other ids return false.
    if (17 == variableId) {
      setChild((CustomizedBean.ItemBean.ChildBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    return false;
  }
  
  @Override
  public void setChild(CustomizedBean.ItemBean.ChildBean paramChildBean) {
    // The entry is stored before the bit is set, so the pass it triggers sees the new entry.
    this.mChild = paramChildBean;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(17);
    super.requestRebind();
  }
}
