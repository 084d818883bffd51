/*
 * Binds a course to a list row: cover image, title, learner count, a star rating taken from the
 * course level, and a price label whose text, color and visibility all depend on the price fields.
 * The course is read from mCourse when dirty bit 0x1 or 0x2 is set, and invalidateAll sets 0x2.
 * executeBindings takes and clears the mask under the lock, derives every display value, and then
 * writes all seven view properties together.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.network.bean.CourseBean;
import cn.renneno.music.ui.base.BindingAdapters;

import com.makeramen.roundedimageview.RoundedImageView;

public class CourseItemBinding3 extends CourseItemBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  
  private static final SparseIntArray sViewsWithIds;
  
  private final ConstraintLayout constraintLayout;
  
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  
  private long mDirtyFlags = -1L;
  
  public CourseItemBinding3(DataBindingComponent paramDataBindingComponent, View paramView) {
    // Six slots: the root at 0 and five tagged children.
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 6, sIncludes, sViewsWithIds));
  }
  
  private CourseItemBinding3(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    // The superclass receives the array indices in its own order: 4 is container, 1 cover, 3
    // titleText, 5 priceText and 2 countText.
    super(paramDataBindingComponent, paramView, 0, (LinearLayout)paramArrayOfObject[4], (RoundedImageView)paramArrayOfObject[1], (TextView)paramArrayOfObject[3], (TextView)paramArrayOfObject[5], (TextView)paramArrayOfObject[2]);
    this.container.setTag(null);
    this.cover.setTag(null);
    this.titleText.setTag(null);
    this.constraintLayout = (ConstraintLayout)paramArrayOfObject[0];
    this.constraintLayout.setTag(null);
    this.priceText.setTag(null);
    this.countText.setTag(null);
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
    CourseBean courseBean = this.mCourse;
    long l1 = l & 0x3L;
    // Declared outside the branch because the price string is built after it.
    float price = 0.0F;
    String coverUrl;
    String title;
    int textColor;
    String levelText;
    boolean hasPrice;
    int priceVisibility;
    String count;
    // With no course, every value is null or zero, which leads to the free label below.
    if (l1 != 0L) {
      int level;
      Integer showPrice;
      if (courseBean != null) {
        coverUrl = courseBean.getPhoto_address();
        price = courseBean.getPrice();
        // Only a nonempty, all-digit level becomes a number. "3" gives 3, while "" or "3a" gives
        // 0.
        level = android.text.TextUtils.isEmpty(courseBean.getLevel_desc()) || !android.text.TextUtils.isDigitsOnly(courseBean.getLevel_desc()) ? 0 : Integer.parseInt(courseBean.getLevel_desc());
        showPrice = courseBean.getDisplay_price();
        count = String.valueOf(courseBean.getTotal_learning());
        title = courseBean.getName();
      } else {
        title = null;
        coverUrl = null;
        price = 0.0F;
        level = 0;
        showPrice = null;
        count = null;
      } 
      // For example, price 0.0 counts as free and 12.5 as paid. Negative prices also fall on the
      // free side.
      hasPrice = (price > 0.0F);
      int levelValue = ViewDataBinding.safeUnbox(level);
      // safeUnbox turns a null display flag into 0, which hides the price.
      int showPriceValue = ViewDataBinding.safeUnbox(showPrice);
      // bit 0x80 marks that the price label is needed
      if (hasPrice) {
        l = l | 0x8L | 0x80L;
      } else {
        l = l | 0x4L | 0x40L;
      } 
      // Picks one of two fixed ARGB colors by whether the course costs anything.
      textColor = hasPrice ? -50080 : -14312668;
      levelText = String.valueOf(levelValue);
      boolean priceShown = (showPriceValue == 1);
      l |= priceShown ? 0x20L : 0x10L;
      // INVISIBLE, unlike GONE, keeps the label's space in the layout.
      priceVisibility = priceShown ? View.VISIBLE : View.INVISIBLE;
    } else {
      title = null;
      textColor = 0;
      levelText = null;
      hasPrice = false;
      priceVisibility = 0;
      coverUrl = null;
      count = null;
    } 
    // For example, price 12.5 gives "¥12.5". Float concatenation shows 30 as "¥30.0".
    String priceString = ((l & 0x80L) != 0L) ? ("¥" + price) : null;
    long l2 = l & 0x3L;
    if (l2 != 0L) {
      // A free course shows "免费" in place of an amount.
      if (!hasPrice)
        priceString = "免费"; 
    } else {
      priceString = null;
    } 
    if (l2 != 0L) {
      // The level string, for example "3", goes to the star-rating adapter on the container.
      BindingAdapters.setStarRating(this.container, levelText);
      BindingAdapters.setImageUrl(this.cover, coverUrl, null, null, null);
      TextViewBindingAdapter.setText(this.titleText, title);
      this.priceText.setVisibility(priceVisibility);
      TextViewBindingAdapter.setText(this.priceText, priceString);
      this.priceText.setTextColor(textColor);
      TextViewBindingAdapter.setText(this.countText, count);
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
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    return false;
  }
}
