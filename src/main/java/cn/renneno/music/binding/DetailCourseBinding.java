/*
 * Concrete binding for the course detail screen that turns one DetailCourseBean.Detail.InfoBean
 * into a cover image, a collect state and the visibility of the locked and unlocked buttons.
 * Setting the info or invalidating marks bits in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the object lock, derives free, paid and
 * video flags from the info, and writes them to the views only when bit 0 or bit 1 was dirty. The
 * views come from mapBindings, which fills an array whose slots include those listed in
 * sViewsWithIds.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cn.renneno.music.network.bean.DetailCourseBean;
import cn.renneno.music.ui.base.BindingAdapters;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.tabs.TabLayout;

public class DetailCourseBinding extends CourseDetailBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Maps each view id key to the slot in the bindings array that mapBindings fills for it. Of the
   * 18 slots, these cover 8 to 17, and slots 0 to 7 are filled by mapBindings without this map.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Starts with every bit set, so the object counts as pending until the constructor's
   * invalidateAll narrows it to bit 1. Bit 0 means the course info changed; bits from 0x4 up are
   * set only on the local copy inside executeBindings.
   */
  private long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(2131296904, 8);
    sViewsWithIds.put(2131296366, 9);
    sViewsWithIds.put(2131297205, 10);
    sViewsWithIds.put(2131296981, 11);
    sViewsWithIds.put(2131297131, 12);
    sViewsWithIds.put(2131297204, 13);
    sViewsWithIds.put(2131297149, 14);
    sViewsWithIds.put(2131297060, 15);
    sViewsWithIds.put(2131296979, 16);
    sViewsWithIds.put(2131296413, 17);
  }

  public DetailCourseBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the root once and returns 18 slots, which the private constructor then
    // casts to the view types the superclass expects.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includes, sViewsWithIds));
  }

  private DetailCourseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view at that slot; a mismatched index throws ClassCastException
    // here.
    super(bindingComponent, root, 0, (AppBarLayout)bindings[9], (AppCompatImageView)bindings[2], (BottomAppBar)bindings[17], (AppCompatButton)bindings[5], (AppCompatCheckBox)bindings[4], (TextView)bindings[3], (View)bindings[8], (ConstraintLayout)bindings[1], (RecyclerView)bindings[16], (FrameLayout)bindings[11], (CoordinatorLayout)bindings[0], (AppCompatImageButton)bindings[15], (AppCompatButton)bindings[7], (SurfaceView)bindings[12], (TabLayout)bindings[14], (Toolbar)bindings[13], (CollapsingToolbarLayout)bindings[10], (AppCompatButton)bindings[6]);
    // Clears the tags on the views that are now held as fields.
    this.back.setTag(null);
    this.bottomButton.setTag(null);
    this.collect.setTag(null);
    this.collectCount.setTag(null);
    this.container.setTag(null);
    this.coordinator.setTag(null);
    this.actionButton.setTag(null);
    this.bottomButton.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first bind, so the views get their default state
    // even before setCourseInfo is called.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads the flags under the same lock the setters use, so a change made on another thread is
    // seen.
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 1 alone is enough. executeBindings tests mask 3, and 2 & 3 = 2, which triggers the
      // full view update with whatever mCourseInfo holds, including null.
      this.mDirtyFlags = 2L;
    } 
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 17 is the same id that setCourseInfo passes to notifyPropertyChanged. Any other id returns
    // false, so the caller knows the variable is not bound here. The cast throws if the value is
    // not an InfoBean; null passes through.
    if (17 == variableId) {
      setCourseInfo((DetailCourseBean.Detail.InfoBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so a change inside the InfoBean itself does not rebind;
    // callers must call setCourseInfo again.
    return false;
  }

  @Override
  public void setCourseInfo(DetailCourseBean.Detail.InfoBean CourseInfo) {
    // The field is written before the lock is taken; the bit set under the lock is what tells
    // executeBindings to read it.
    this.mCourseInfo = CourseInfo;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0L;
    // Taking and clearing the flags in one locked step means a setter called during binding sets
    // fresh bits and triggers another pass, so its change is not lost.
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    DetailCourseBean.Detail.InfoBean courseInfo = this.mCourseInfo;
    long isBuy = 3L & dirtyFlags;
    String courseInfoExample_video = null;
    String courseInfoPhoto_address = null;
    float courseInfoPrice = 0.0F;
    int courseInfoHas_collect = 0;
    boolean isCollected = false;
    int videoVisibility = 0;
    boolean hasInfo = false;
    boolean isFree = false;
    int unlockedVisibility = 0;
    int lockedVisibility = 0;
    // Values are extracted only when bit 0 or 1 is dirty. With a null info every value keeps its
    // default, so a price of 0.0 counts as free and the course shows as unlocked.
    if (isBuy != 0L) {
      if (courseInfo != null) {
        courseInfoExample_video = courseInfo.getExample_video();
        courseInfoPhoto_address = courseInfo.getPhoto_address();
        courseInfoPrice = courseInfo.getPrice();
        courseInfoHas_collect = courseInfo.getHas_collect();
      } 
      hasInfo = (courseInfo != null);
      boolean noVideo = TextUtils.isEmpty(courseInfoExample_video);
      // This is an exact float comparison: a price of 0.0 is free, while 0.01 is not and falls
      // through to the has_pay check.
      isFree = (courseInfoPrice == 0.0F);
      isCollected = (courseInfoHas_collect > 0);
      if (isBuy != 0L)
        if (noVideo) {
          // Bits 0x4 and 0x8 record which video branch was taken; further down, only bits 0x10 and
          // 0x20 are read back.
          dirtyFlags |= 0x8L;
        } else {
          dirtyFlags |= 0x4L;
        }  
      if ((dirtyFlags & 0x3L) != 0L)
        if (isFree) {
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x10L;
        }  
      videoVisibility = noVideo ? 8 : 0;
    } 
    // has_pay is read only when bit 0x10 (not free) was set, so a free course never calls
    // getHas_pay. Only the value 1 counts as paid; 0, 2 or any other value does not.
    boolean isPaid = ((0x10L & dirtyFlags) != 0L) && ((courseInfo != null) ? courseInfo.getHas_pay() : 0) == 1;
    isBuy = 3L & dirtyFlags;
    if (isBuy != 0L) {
      // the course is open when it is free or already paid for
      boolean isUnlocked = isFree || isPaid;
      if (isBuy != 0L)
        if (isUnlocked) {
          dirtyFlags |= 0x80L;
          dirtyFlags |= 0x200L;
        } else {
          dirtyFlags |= 0x40L;
          dirtyFlags |= 0x100L;
        }  
      // Example: price 9.9 with has_pay 1 gives unlocked, so unlockedVisibility is 0 (VISIBLE) and
      // lockedVisibility is 8 (GONE). Price 9.9 with has_pay 0 gives the reverse.
      unlockedVisibility = isUnlocked ? 0 : 8;
      lockedVisibility = isUnlocked ? 8 : 0;
    } 
    // All view writes happen together in one block. With a null info the bottom button is
    // disabled, and because the price defaults to free, it is also hidden.
    if ((dirtyFlags & 0x3L) != 0L) {
      BindingAdapters.setImageUrl(this.back, courseInfoPhoto_address, null, null, null);
      this.bottomButton.setEnabled(hasInfo);
      this.bottomButton.setVisibility(lockedVisibility);
      CompoundButtonBindingAdapter.setChecked(this.collect, isCollected);
      // collectCount is hidden (8) when example_video is null or empty, and shown (0) otherwise.
      this.collectCount.setVisibility(videoVisibility);
      this.actionButton.setVisibility(unlockedVisibility);
      this.bottomButton.setVisibility(lockedVisibility);
    } 
  }
}
