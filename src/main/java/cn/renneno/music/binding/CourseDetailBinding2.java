/*
 * Binds a course detail screen to two variables, a course InfoBean and a TeacherBean, mapping the
 * views once in the constructor and recomputing texts, images and visibilities in executeBindings.
 * Setters store a value, set a dirty bit (0x1 course, 0x2 teacher) and request a rebind, and
 * invalidateAll sets 0x4. executeBindings snapshots and clears the bits under the object lock,
 * then derives view state from price, payment flag, example video, the global ad banner setting
 * and whether the teacher's uid is in Config's id set. Course-driven views update only on course
 * or full changes, but buy button visibility is recomputed on any change.
 */
package cn.renneno.music.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.renneno.music.network.bean.DetailSingleCourseBean;
import cn.renneno.music.ui.base.Config;

import com.andexert.library.RippleView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.HashSet;

public class CourseDetailBinding2 extends ActivityDetailSingleCourseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives the bindings-array slot for each view found by id rather than by binding tag;
   * mapBindings fills the remaining slots 0 to 8 from the layout's binding tags.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131296904, 9);
    sViewsWithIds.put(2131296366, 10);
    sViewsWithIds.put(2131297205, 11);
    sViewsWithIds.put(2131296981, 12);
    sViewsWithIds.put(2131297131, 13);
    sViewsWithIds.put(2131296607, 14);
    sViewsWithIds.put(2131297196, 15);
    sViewsWithIds.put(2131297061, 16);
    sViewsWithIds.put(2131297204, 17);
    sViewsWithIds.put(2131297060, 18);
    sViewsWithIds.put(2131296979, 19);
    sViewsWithIds.put(2131296413, 20);
  }
  /**
   * Starts with every bit set, so hasPendingBindings is true even before the constructor's
   * invalidateAll replaces the value with 0x4.
   */
  private long mDirtyFlags = -1L;

  public CourseDetailBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Maps the view tree into 21 slots, which the private constructor casts and hands to the
    // superclass in its parameter order.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  private CourseDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (AppBarLayout) bindings[10], (TextView) bindings[5], (AppCompatImageView) bindings[2], (ConstraintLayout) bindings[20], (AppCompatButton) bindings[6], (AppCompatButton) bindings[7], (RippleView) bindings[3], (ConstraintLayout) bindings[14], (View) bindings[9], (ConstraintLayout) bindings[1], (RecyclerView) bindings[19], (FrameLayout) bindings[12], (CoordinatorLayout) bindings[0], (AppCompatImageButton) bindings[18], (TextView) bindings[16], (AppCompatButton) bindings[8], (SurfaceView) bindings[13], (TextView) bindings[4], (ConstraintLayout) bindings[15], (Toolbar) bindings[17], (CollapsingToolbarLayout) bindings[11]
    );
    // Clears the binding tag on each of the nine bound views now that mapBindings has located
    // them.
    this.priceText.setTag(null);
    this.coverImage.setTag(null);
    this.enrollButton.setTag(null);
    this.shareButton.setTag(null);
    this.rippleView.setTag(null);
    this.contentLayout.setTag(null);
    this.coordinator.setTag(null);
    this.buyButton.setTag(null);
    this.priceLabel.setTag(null);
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
      // Assigns rather than ORs, because 0x4 alone already matches both the 0x7 and the 0x5 tests
      // in executeBindings.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 17 routes to setCourseInfo and id 78 to setTeacherInfo. A value of the wrong type for
    // either id throws ClassCastException, and any other id returns false without storing
    // anything.
    if (17 == variableId) {
      setCourseInfo((DetailSingleCourseBean.Detail.InfoBean) variable);
    }
    else if (78 == variableId) {
      setTeacherInfo((DetailSingleCourseBean.Detail.TeacherBean) variable);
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
  public void setCourseInfo(@Nullable DetailSingleCourseBean.Detail.InfoBean courseInfo) {
    this.courseInfo = courseInfo;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  public void setTeacherInfo(@Nullable DetailSingleCourseBean.Detail.TeacherBean teacherInfo) {
    this.teacherInfo = teacherInfo;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(78);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a setter called during this pass sets bits for
      // the next pass instead of having them lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DetailSingleCourseBean.Detail.InfoBean courseInfo = this.courseInfo;
    DetailSingleCourseBean.Detail.TeacherBean teacherInfo = this.teacherInfo;
    int courseInfoHasPay;
    boolean notPaid;
    int rippleViewVisibility;
    String buyButtonText;
    String enrollButtonText;
    boolean priceIsFree;
    boolean notFree;
    String courseInfoPhotoAddress;
    String courseInfoSinger;
    String courseInfoName;

    if ((dirtyFlags & 0x7L) != 0) {
      // This test is true only for a course change or a full invalidate. A teacher-only change
      // (0x2) falls to the else branch, and these values are then never applied.
      if ((dirtyFlags & 0x5L) != 0) {
        String courseInfoExampleVideo;
        if (courseInfo != null) {
          courseInfoExampleVideo = courseInfo.getExample_video();
          courseInfoHasPay = courseInfo.getHas_pay();
          courseInfoPhotoAddress = courseInfo.getPhoto_address();
          courseInfoSinger = courseInfo.getSinger();
          courseInfoName = courseInfo.getName();
        } else {
          courseInfoHasPay = 0;
          courseInfoExampleVideo = null;
          courseInfoPhotoAddress = null;
          courseInfoSinger = null;
          courseInfoName = null;
        }
        boolean exampleVideoEmpty = TextUtils.isEmpty(courseInfoExampleVideo);
        // Only has_pay 1 counts as paid. A value of 0, a null course, or any other value such as 2
        // counts as not paid and selects the first button label.
        notPaid = courseInfoHasPay != 1;
        // The bits from 0x8 upward record which side of each condition was taken so later blocks
        // can test them. For example, 0x80 marks a non-free price, and 0x40000 marks a non-free
        // price seen during a course update.
        dirtyFlags |= exampleVideoEmpty ? 0x10L : 0x8L;
        dirtyFlags |= notPaid ? 0x400L : 0x200L;
        rippleViewVisibility = exampleVideoEmpty ? View.GONE : View.VISIBLE;
        buyButtonText = notPaid ? "免费学习" : "打开课程";
      } else {
        rippleViewVisibility = 0;
        buyButtonText = null;
        courseInfoHasPay = 0;
        courseInfoPhotoAddress = null;
        courseInfoSinger = null;
        courseInfoName = null;
        notPaid = false;
      }
      String courseInfoPrice;
      // The price is read on every change, teacher-only changes included, because buy button
      // visibility depends on whether the course is free.
      if (courseInfo != null) {
        courseInfoPrice = courseInfo.getPrice();
      } else {
        courseInfoPrice = null;
      }
      // A null price is concatenated after the prefix as the text null.
      enrollButtonText = (dirtyFlags & 0x5L) != 0 ? "购买课程 ￥" + courseInfoPrice : null;
      // Only the exact string "0" counts as free; "0.00" or an empty string do not.
      priceIsFree = courseInfoPrice != null && courseInfoPrice.equals("0");
      dirtyFlags |= priceIsFree ? 0x100L : 0x80L;
      if ((dirtyFlags & 0x5L) != 0) {
        notFree = !priceIsFree;
        if (notFree) {
          dirtyFlags |= 0x40L | 0x40000L;
        } else {
          dirtyFlags |= 0x20L | 0x20000L;
        }
      } else {
        notFree = false;
      }
    } else {
      rippleViewVisibility = 0;
      buyButtonText = null;
      priceIsFree = false;
      courseInfoHasPay = 0;
      enrollButtonText = null;
      courseInfoPhotoAddress = null;
      courseInfoSinger = null;
      notPaid = false;
      notFree = false;
      courseInfoName = null;
    }

    // The enroll button shows only for unpaid courses that are not free.
    int enrollButtonVisibility;
    if ((dirtyFlags & 0x5L) != 0) {
      boolean showEnroll = notFree && notPaid;
      dirtyFlags |= showEnroll ? 0x400000L : 0x200000L;
      enrollButtonVisibility = showEnroll ? View.VISIBLE : View.GONE;
    } else {
      enrollButtonVisibility = 0;
    }

    boolean paidCourse;
    boolean unpaidCourse;
    // has_pay is read again because a teacher-only change left it at 0 above. paidCourse needs
    // 0x80 (non-free) and has_pay 1. unpaidCourse needs 0x40000 and has_pay 0.
    if ((dirtyFlags & 0x40080L) != 0) {
      if (courseInfo != null) {
        courseInfoHasPay = courseInfo.getHas_pay();
      }
      paidCourse = (dirtyFlags & 0x80L) != 0 && courseInfoHasPay == 1;
      unpaidCourse = (dirtyFlags & 0x40000L) != 0 && courseInfoHasPay == 0;
    } else {
      paidCourse = false;
      unpaidCourse = false;
    }

    boolean courseOpen;
    if ((dirtyFlags & 0x7L) != 0) {
      // Example: price "0" makes courseOpen true and shows the buy button without consulting
      // Config. Price "99" with has_pay 1 also makes it true.
      courseOpen = priceIsFree || paidCourse;
      dirtyFlags |= courseOpen ? 0x10000L : 0x8000L;
    } else {
      courseOpen = false;
    }

    int shareButtonVisibility;
    if ((dirtyFlags & 0x5L) != 0) {
      // Example: a course update with price "99" and has_pay 0 makes both notFree and unpaidCourse
      // true, so the share button shows. has_pay 2 hides it.
      boolean showShare = notFree && unpaidCourse;
      dirtyFlags |= showShare ? 0x100000L : 0x80000L;
      shareButtonVisibility = showShare ? View.VISIBLE : View.GONE;
    } else {
      shareButtonVisibility = 0;
    }

    boolean adBannerEnabled;
    // The banner setting is read only when the course is not open (0x8000), and the id set is read
    // only when the banner is on (0x1000).
    if ((dirtyFlags & 0x8000L) != 0) {
      adBannerEnabled = Config.INSTANCE.isAdBannerEnabled();
      dirtyFlags |= adBannerEnabled ? 0x1000L : 0x800L;
    } else {
      adBannerEnabled = false;
    }

    boolean teacherNotInIdSet;
    if ((dirtyFlags & 0x1000L) != 0) {
      HashSet<Integer> idSet = Config.INSTANCE.getIdSet();
      // A null teacher is looked up as uid 0, and a null id set counts as not containing the uid,
      // so both cases yield true.
      int teacherInfoUid = teacherInfo != null ? teacherInfo.getUid() : 0;
      teacherNotInIdSet = !(idSet != null ? idSet.contains(Integer.valueOf(teacherInfoUid)) : false);
    } else {
      teacherNotInIdSet = false;
    }
    // This forces false when the course is open or the banner is off, so in those cases the id set
    // never affects the buy button.
    if ((dirtyFlags & 0x8000L) == 0 || !adBannerEnabled) {
      teacherNotInIdSet = false;
    }

    // The buy button shows for open courses, or with the ad banner on and a teacher outside the id set.
    int buyButtonVisibility;
    if ((dirtyFlags & 0x7L) != 0) {
      boolean showBuyButton = courseOpen || teacherNotInIdSet;
      dirtyFlags |= showBuyButton ? 0x4000L : 0x2000L;
      buyButtonVisibility = showBuyButton ? View.VISIBLE : View.GONE;
    } else {
      buyButtonVisibility = 0;
    }

    // priceText receives the singer, coverImage the photo address, and priceLabel the course name,
    // together with the enroll, share and ripple states.
    if ((dirtyFlags & 0x5L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, courseInfoSinger);
      cn.renneno.music.ui.base.BindingAdapters.setImageUrl(this.coverImage, courseInfoPhotoAddress, null, null, null);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.enrollButton, enrollButtonText);
      this.enrollButton.setVisibility(enrollButtonVisibility);
      this.shareButton.setVisibility(shareButtonVisibility);
      this.rippleView.setVisibility(rippleViewVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buyButton, buyButtonText);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceLabel, courseInfoName);
    }
    // This applies on every change, including a teacher-only one, because the id set check depends
    // on the teacher's uid.
    if ((dirtyFlags & 0x7L) != 0) {
      this.buyButton.setVisibility(buyButtonVisibility);
    }
  }
}
