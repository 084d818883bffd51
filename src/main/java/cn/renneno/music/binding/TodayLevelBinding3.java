/*
 * Binds the current level to a title text, a progress bar and a percentage subtitle. setLevel
 * stores the level, sets bit 0x1 and requests a rebind, while invalidateAll sets 0x4.
 * executeBindings takes and clears both bits under the lock, reads the name and progress once, and
 * writes all three views.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.renneno.music.network.bean.TodayBean;

public class TodayLevelBinding3 extends TodayLevelBinding2 {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 4 to 10 come from view ids. Slots 1 to 3 are the tagged title, progress bar and
    // subtitle.
    sViewsWithIds.put(2131296762, 4);
    sViewsWithIds.put(2131297204, 5);
    sViewsWithIds.put(2131296428, 6);
    sViewsWithIds.put(2131296802, 7);
    sViewsWithIds.put(2131297133, 8);
    sViewsWithIds.put(2131296979, 9);
    sViewsWithIds.put(2131296988, 10);
  }

  private final ConstraintLayout mboundView0;
  private long mDirtyFlags = -1L;

  public TodayLevelBinding3(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private TodayLevelBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[6], (TextView) bindings[1],
        (View) bindings[4], (AppCompatImageView) bindings[7], (ProgressBar) bindings[2],
        (TextView) bindings[3], (RecyclerView) bindings[9], (TextView) bindings[10],
        (SwipeRefreshLayout) bindings[8], (Toolbar) bindings[5]);
    this.titleText.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.progressBar.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 66 is accepted. The cast rejects a value of any other type with
    // ClassCastException.
    if (66 == variableId) {
      setLevel((TodayBean.CurrentLevelBean) variable);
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
  public void setLoading(boolean Loading) {
  }

  @Override
  public void setLevel(TodayBean.CurrentLevelBean Level) {
    this.mLevel = Level;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(66);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once, so the whole pass works from one bean even if setLevel runs meanwhile.
    final TodayBean.CurrentLevelBean levelCurrentLevel = mLevel;
    float levelCurrentLevelProgress = 0.0f;
    int currentLevelProgressFormataa = 0;
    String currentLevelProgressFormatLevelCurrentLevelProgressFormat = null;
    java.lang.String currentLevelName = null;

    // Mask 0x5 covers a new level (0x1) and a full refresh (0x4).
    if ((dirtyFlags & 0x5L) != 0) {

      if (levelCurrentLevel != null) {
        currentLevelName = levelCurrentLevel.getName();
        levelCurrentLevelProgress = levelCurrentLevel.getProgress();
      }
      // progress is a fraction, shown as a whole percentage
      currentLevelProgressFormataa = Math.round(levelCurrentLevelProgress * 100f);
      // Example: progress 0.456 becomes 45.6, which Math.round turns into 46, shown as "46%". A
      // null level leaves the progress at 0, which is shown as "0%".
      currentLevelProgressFormatLevelCurrentLevelProgressFormat =
          String.format("%d%%", currentLevelProgressFormataa);
    }
    if ((dirtyFlags & 0x5L) != 0) {

      // When there is no level, the name is passed to the adapter as null.
      TextViewBindingAdapter.setText(titleText, currentLevelName);
      // The bar receives the same rounded integer that the subtitle prints, so within a pass the
      // two match.
      progressBar.setProgress(currentLevelProgressFormataa);
      TextViewBindingAdapter.setText(subtitleText,
          currentLevelProgressFormatLevelCurrentLevelProgressFormat);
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
      // Bit 0x4 is the full-refresh bit. It falls inside the 0x5 mask, so the first pass binds the
      // initial null level.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }
}
