/*
 * Stores the five values of a lesson row through setters, each of which sets its own bit in
 * mDirtyFlags and schedules a rebind. executeBindings clears all bits and writes the lesson's
 * title into the second text view. The root, the image and two text views are found by binding
 * tag, because there is no id map.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import java.util.List;
import cn.renneno.music.network.bean.TodayBean;

/**
 * Binding of the item_main_today layout under TodayLessonBinding: finds its views and keeps the lesson row's values.
 */
public class TodayLessonBinding2 extends TodayLessonBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final com.makeramen.roundedimageview.RoundedImageView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    // 0x1L: lesson, 0x2L: progress, 0x4L: lessonIds, 0x8L: doneIds, 0x10L: total, 0x20L: invalidate all
    private long mDirtyFlags = -1L;

    public TodayLessonBinding2(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TodayLessonBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.makeramen.roundedimageview.RoundedImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 is the bit above the five setter bits, so a full invalidate never coincides
            // with any combination of them.
            mDirtyFlags = 0x20L;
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
        return variableSet;
    }

    @Override
    public void setLesson(@Nullable TodayBean.LessonBean Lesson) {
        this.lesson = Lesson;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setProgress(int Progress) {
        this.progress = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setLessonIds(@Nullable List<Integer> LessonIds) {
        this.lessonIds = LessonIds;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public void setDoneIds(@Nullable List<Integer> DoneIds) {
        this.doneIds = DoneIds;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    @Override
    public void setTotal(int Total) {
        this.total = Total;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The row shows the unit's title.
        synchronized(this) {
            // The pass does not test which bits were set, so every run rewrites the title from the
            // current lesson, whichever setter triggered it.
            mDirtyFlags = 0;
        }
        // A null lesson skips setText, so the view keeps the title from the previous pass instead
        // of being cleared.
        if (lesson != null) {
            mboundView2.setText(lesson.getTitle());
        }
    }
}
