/*
 * Binds a lesson row from two variables, the lesson and its position. Each has its own dirty bit,
 * so only the views that depend on a changed variable are rewritten. setPosition sets 0x1,
 * setLesson sets 0x2 and invalidateAll sets 0x4. executeBindings tests 0x5 for the number label
 * and 0x6 for the two text labels, so invalidateAll refreshes all three.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.network.bean.DetailCourseBean;

/**
 * Binds a lesson's number, name and second name. The number comes from the row position, not from
 * the lesson.
 */
public class LessonItemBinding extends LessonBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  
  private static final SparseIntArray sViewsWithIds;
  
  private final ConstraintLayout constraintLayout;
  
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  
  private long mDirtyFlags = -1L;
  
  public LessonItemBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
    // Four slots: the root and three tagged text views.
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 4, sIncludes, sViewsWithIds));
  }
  
  private LessonItemBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    // Slot 1 becomes titleText, slot 3 durationText and slot 2 priceText.
    super(paramDataBindingComponent, paramView, 0, (TextView)paramArrayOfObject[1], (TextView)paramArrayOfObject[3], (TextView)paramArrayOfObject[2]);
    this.titleText.setTag(null);
    this.constraintLayout = (ConstraintLayout)paramArrayOfObject[0];
    this.constraintLayout.setTag(null);
    this.durationText.setTag(null);
    this.priceText.setTag(null);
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
    // Position is zero-based. 0 shows as "01.", 9 as "10.", and 99 as "100.", because %02d only
    // pads to two digits.
    int i = this.mPosition;
    DetailCourseBean.Detail.LessonBean lessonBean = this.mLesson;
    // Set when the position changed or everything was invalidated.
    long l1 = l & 0x5L;
    String str1 = null;
    // shows the lesson number as "01.", "02.", ...
    String str2 = (l1 != 0L) ? (String.format("%02d", Integer.valueOf(i + 1)) + ".") : null;
    // Set when the lesson changed or everything was invalidated.
    long l2 = l & 0x6L;
    String str3;
    // A null lesson clears the name and the second name instead of leaving old text.
    if (l2 != 0L && lessonBean != null) {
      str1 = lessonBean.getName();
      str3 = lessonBean.getSecond_name();
    } else {
      str3 = null;
    } 
    if (l1 != 0L)
      TextViewBindingAdapter.setText(this.titleText, str2); 
    if (l2 != 0L) {
      // The lesson name goes to durationText and its second name to priceText.
      TextViewBindingAdapter.setText(this.durationText, str1);
      TextViewBindingAdapter.setText(this.priceText, str3);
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
      // 0x4 falls inside both the 0x5 and 0x6 masks, so one call rebinds every view.
      this.mDirtyFlags = 4L;
    } 
    requestRebind();
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 17 is the lesson and id 57 the position. The Integer is unboxed into the int setter.
    // Other ids return false.
    if (17 == variableId) {
      setLesson((DetailCourseBean.Detail.LessonBean) variable);
    }
    else if (57 == variableId) {
      setPosition((Integer) variable);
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
  public void setLesson(DetailCourseBean.Detail.LessonBean paramLessonBean) {
    // Stores before flagging, so the rebind reads the new lesson.
    this.mLesson = paramLessonBean;
    synchronized (this) {
      this.mDirtyFlags |= 0x2L;
    } 
    notifyPropertyChanged(17);
    super.requestRebind();
  }
  
  @Override
  public void setPosition(int paramInt) {
    // Only bit 0x1 is set, so the next pass rewrites just the number label.
    this.mPosition = paramInt;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(57);
    super.requestRebind();
  }
}
