/*
 * Concrete binding that fills three text views from a LessonDetailBean: the lesson type goes to a
 * title, the teacher's nickname to a subtitle and the lesson date to a view inherited from the
 * parent. setLessonDetail stores the bean, sets a dirty bit and requests a rebind. executeBindings
 * later snapshots and clears the bits under the lock, walks the bean with null checks and pushes
 * the strings through the text adapter. The constructor maps the layout and calls invalidateAll,
 * so the first pass always runs.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.network.bean.LessonDetailBean;

public class LessonDetailBinding2 extends LessonDetailBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views without binding expressions are found by id; each id here is tied to its slot in the
    // bindings array, slots 4 to 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296733, 4);
    sViewsWithIds.put(2131296730, 5);
    sViewsWithIds.put(2131296731, 6);
  }

  @NonNull
  private final TextView titleText;
  @NonNull
  private final TextView subtitleText;
  @NonNull
  private final NestedScrollView scrollView;
  /**
   * Starts with every bit set; the constructor's invalidateAll call then narrows it to 0x2.
   */
  private long mDirtyFlags = -1L;

  public LessonDetailBinding2(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots: slot 0 is the root scroll view, slots 1 to 3 are resolved through binding tags
    // and slots 4 to 6 come from the id table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private LessonDetailBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        );
    // Tags are only needed by mapBindings to find the views, so each one is cleared once its view
    // has been assigned.
    this.scrollView = (NestedScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.titleText = (TextView) bindings[1];
    this.titleText.setTag(null);
    this.subtitleText = (TextView) bindings[2];
    this.subtitleText.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 means rebind everything and bit 0x1 means the bean changed; executeBindings tests
      // both at once with the mask 0x3.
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
    // Variable id 17 is the only one handled; any other id returns false, which tells the caller
    // the value was not set.
    if (17 == variableId) {
      setLessonDetail((LessonDetailBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLessonDetail(@Nullable LessonDetailBean LessonDetail) {
    this.mLessonDetail = LessonDetail;
    synchronized(this) {
      // The bit is set under the same lock that executeBindings uses, so a change made during a
      // binding pass is not lost.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(17);
    // requestRebind schedules a pass instead of running one, so several setter calls in a row lead
    // to a single executeBindings.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so field changes never mark this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared together, so any bit set after this point starts a fresh
      // pass instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LessonDetailBean lessonDetail = this.mLessonDetail;
    String title = null;
    LessonDetailBean.TeacherBean lessonDetailTeacher = null;
    LessonDetailBean.InfoBean lessonDetailInfo = null;
    String lessonDetailInfoDate = null;
    String subTitle = null;
    String lessonDetailTeacherNickname = null;

    if ((dirtyFlags & 0x3L) != 0) {
                    // A null bean, info or teacher leaves the matching strings null, and those
                    // nulls still reach setText below.
                    if (lessonDetail != null) {
                        // read lessonDetail.info
                        lessonDetailInfo = lessonDetail.getInfo();
                        // read lessonDetail.teacher
                        lessonDetailTeacher = lessonDetail.getTeacher();
                    }

                    if (lessonDetailInfo != null) {
                        // read lessonDetail.info.date
                        lessonDetailInfoDate = lessonDetailInfo.getDate();
                        // read lessonDetail.info.lessonType
                        title = lessonDetailInfo.getLesson_type();
                    }
                    if (lessonDetailTeacher != null) {
                        // read lessonDetail.teacher.nickname
                        lessonDetailTeacherNickname = lessonDetailTeacher.getNickname();
                    }
                    subTitle = lessonDetailTeacherNickname;
    }
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.titleText, title);
        TextViewBindingAdapter.setText(this.subtitleText, subTitle);
        TextViewBindingAdapter.setText(this.titleView, lessonDetailInfoDate);
    }
  }
}
