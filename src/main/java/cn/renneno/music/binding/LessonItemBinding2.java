/*
 * Binds one lesson row. mapBindings gathers the root and the cover, title and duration views,
 * which go to ItemCoursePlayLessonBinding. The setters for count, lesson and position each store
 * the value, OR in their own dirty bit and request a rebind. executeBindings then clears every bit
 * at once and redraws only from lesson.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import cn.renneno.music.R;
import cn.renneno.music.network.bean.DetailCoursePlayBean;

/**
 * Binding of the item_course_player_lesson layout under ItemCoursePlayLessonBinding: finds its views and hands them to the base.
 */
public class LessonItemBinding2 extends ItemCoursePlayLessonBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cover_image, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.duration_text, 3);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // 0x1L: count, 0x2L: lesson, 0x4L: position, 0x8L: invalidate all
    private long mDirtyFlags = -1L;

    public LessonItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Four slots: root at 0, then cover_image, title_text and duration_text at the indices
        // given in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LessonItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all bits with 0x8; a later setLesson ORs in 0x2, giving 0xA until
            // executeBindings sets 0.
            mDirtyFlags = 0x8L;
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
    public void setCount(int Count) {
        // Count only marks the binding dirty; executeBindings never reads it.
        this.count = Count;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setLesson(@Nullable DetailCoursePlayBean.Detail.LessonBean Lesson) {
        // Stores the lesson even when null; the next pass then leaves both texts unchanged.
        this.lesson = Lesson;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setPosition(int Position) {
        // Same for position: stored and flagged, not shown by this binding.
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The row shows the lesson's name, and its lock note while locked.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        if (lesson != null) {
            titleText.setText(lesson.getName());
            // is_lock() is an int: any non-zero value, for example 1, shows getLock_desc(), and 0
            // shows getContent_info().
            durationText.setText(lesson.is_lock() != 0 ? lesson.getLock_desc() : lesson.getContent_info());
        }
    }
}
