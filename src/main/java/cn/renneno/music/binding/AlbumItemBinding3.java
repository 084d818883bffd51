/*
 * Binds one album to a list row with five views: a collect label with a start drawable, a cover
 * image, a score-count line, a name, and a container that carries a detail link for clicks.
 * setAlbum stores the album and sets dirty bit 0x1, and invalidateAll sets bit 0x2. Either bit
 * makes executeBindings recompute every view from the album it currently holds. The dirty mask is
 * shared state guarded by synchronized(this), and executeBindings reads and clears it in one step,
 * so a bit set during a pass waits for the next pass.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.network.bean.AlbumBean;
import cn.renneno.music.ui.base.BindingAdapters;

import com.makeramen.roundedimageview.RoundedImageView;

public class AlbumItemBinding3 extends AlbumItemBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds = null;
  
  /**
   * Starts with every bit set, so hasPendingBindings reports true until the constructor's
   * invalidateAll replaces the value.
   */
  private long mDirtyFlags = -1L;
  
  private final TextView titleView;
  
  public AlbumItemBinding3(DataBindingComponent paramDataBindingComponent, View paramView) {
    // No id table is given, so mapBindings finds all five views, with the root at index 0, by
    // their layout tags.
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 5, sIncludes, sViewsWithIds));
  }
  
  private AlbumItemBinding3(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    // The superclass takes the views in its own parameter order, not array order: index 4 becomes
    // titleText, 1 becomes cover, 0 becomes container and 2 becomes nameText.
    super(paramDataBindingComponent, paramView, 0, (TextView)paramArrayOfObject[4], (RoundedImageView)paramArrayOfObject[1], (ConstraintLayout)paramArrayOfObject[0], (TextView)paramArrayOfObject[2]);
    // Clears the tags that mapBindings used to locate each view.
    this.titleText.setTag(null);
    this.cover.setTag(null);
    this.titleView = (TextView)paramArrayOfObject[3];
    this.titleView.setTag(null);
    this.container.setTag(null);
    this.nameText.setTag(null);
    setRootTag(paramView);
    // Marks the row dirty so the first pass runs even if no album is ever set.
    invalidateAll();
  }
  
  @Override
  protected void executeBindings() {
    long l;
    // Taking the mask and zeroing it under one lock keeps bits set by a concurrent setAlbum from
    // being lost.
    synchronized (this) {
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    AlbumBean albumBean = this.mAlbum;
    long l1 = l & 0x3L;
    String coverUrl;
    String countText;
    Drawable drawable;
    String collectText;
    String link;
    boolean coverMissing;
    String name;
    // Bit 0x1 (setAlbum) or bit 0x2 (invalidateAll) means the row must be rebound. A null album
    // then yields null fields and id 0.
    if (l1 != 0L) {
      String scoreCount;
      String collectStatus;
      int id;
      if (albumBean != null) {
        scoreCount = albumBean.getOpern_num();
        coverUrl = albumBean.getPhoto_address();
        collectStatus = albumBean.getState();
        id = albumBean.getCid();
        name = albumBean.getName();
      } else {
        collectStatus = null;
        id = 0;
        scoreCount = null;
        coverUrl = null;
        name = null;
      } 
      // For example, a count of "12" gives "12份曲谱".
      countText = scoreCount + "份曲谱";
      coverMissing = (coverUrl == null);
      // Only the exact state "1" counts as collected. A null state or any other value shows the
      // uncollected label and drawable.
      boolean collected = TextUtils.equals(collectStatus, "1");
      link = "renrevel://detail/album_v2/" + id;
      // bit 0x8 marks that the fallback image url is needed
      if (coverMissing) {
        l |= 0x8L;
      } else {
        l |= 0x4L;
      } 
      if (collected) {
        l = l | 0x20L | 0x80L;
      } else {
        l = l | 0x10L | 0x40L;
      } 
      // Chooses one of two drawables by collected state and loads it with the title view's
      // context.
      drawable = AppCompatResources.getDrawable(this.titleText.getContext(), collected ? 2131231169 : 2131231168);
      collectText = collected ? "已收藏" : "收藏";
    } else {
      countText = null;
      collectText = null;
      drawable = null;
      link = null;
      coverMissing = false;
      name = null;
      coverUrl = null;
    } 
    // Reads the second address only when the first was null and an album exists, so a missing
    // album still gives a null url.
    String fallbackUrl = ((l & 0x8L) != 0L && albumBean != null) ? albumBean.getImage_address() : null;
    long l2 = l & 0x3L;
    if (l2 != 0L) {
      // For example, a null photo address with image address "b.jpg" binds "b.jpg". If both
      // addresses are null, null reaches setImageUrl.
      if (coverMissing)
        coverUrl = fallbackUrl; 
    } else {
      coverUrl = null;
    } 
    // Views are written only when a rebind bit was set; otherwise they keep their current content.
    if (l2 != 0L) {
      TextViewBindingAdapter.setDrawableStart(this.titleText, drawable);
      TextViewBindingAdapter.setText(this.titleText, collectText);
      BindingAdapters.setImageUrl(this.cover, coverUrl, null, null, null);
      TextViewBindingAdapter.setText(this.titleView, countText);
      BindingAdapters.setClickEvent(this.container, link, null, null, null);
      TextViewBindingAdapter.setText(this.nameText, name);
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
      // Bit 0x2 alone is enough for the 0x3 test in executeBindings to force a full rebind.
      this.mDirtyFlags = 2L;
    } 
    requestRebind();
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 17 is the album variable. Any other id returns false so the caller knows the value was
    // not taken.
    if (17 == variableId) {
      setAlbum((AlbumBean) variable);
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
  public void setAlbum(AlbumBean paramAlbumBean) {
    // The field is written before the bit is set, so the pass that the bit triggers reads the new
    // album.
    this.mAlbum = paramAlbumBean;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(17);
    super.requestRebind();
  }
}
