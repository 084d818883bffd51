/*
 * Binds one lesson row: the lesson's name and duration texts, a status icon, and text colours and
 * alpha driven by whether the row is selected. setLesson and setSelected each store their value,
 * set their own dirty bit (0x1 and 0x2) and request a rebind; invalidateAll sets 0x4.
 * executeBindings reads both values once and recomputes only the groups whose inputs changed:
 * texts on mask 0x5, colours on 0x6, and icon and alpha on any bit of 0x7. The lesson's
 * has_learned value affects the icon and dimming only when the row is not selected.
 */
package cn.renneno.music.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.network.bean.DetailSingleCoursePlayBean;

public class CoursePlayBinding extends DetailSingleCoursePlayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    /**
     * Dirty bits: 0x1 means the lesson changed, 0x2 means selected changed, and 0x4 means a full
     * rebind. Larger bits are set only on the local copy inside executeBindings, to steer its
     * later branches.
     */
    private long mDirtyFlags = -1L;

    public CoursePlayBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Four slots: 0 is the root layout, 1 the icon, 2 the duration text kept here, and 3 the
        // title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CoursePlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.iconView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // rebind dirty flag
        invalidateAll();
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 16 is cast to Boolean and unboxed into setSelected, so a null value throws
        // NullPointerException. Id 17 takes a LessonBean.
        if (16 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (17 == variableId) {
            setLesson((DetailSingleCoursePlayBean.Detail.LessonBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void setSelected(final boolean selected) {
        this.selected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setLesson(@Nullable final DetailSingleCoursePlayBean.Detail.LessonBean lesson) {
        this.lesson = lesson;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final DetailSingleCoursePlayBean.Detail.LessonBean lesson = this.lesson;
        final boolean selected = this.selected;

        java.lang.String lessonName = null;
        java.lang.String lessonDuration = null;
        int videoDurationColor = 0;
        int titleColor = 0;
        boolean notLearned = false;
        Drawable learnIcon = null;
        Drawable imageDrawable = null;
        boolean unselected = false;
        boolean dimmed = false;
        // Name and duration are read only when the lesson changed or on a full rebind. A null
        // lesson leaves both null, which blanks the two texts.
        if ((dirtyFlags & 0x5L) != 0) {
            if (lesson != null) {
                lessonName = lesson.getName();
                lessonDuration = lesson.getDuration();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // On the local copy, bits 0x800 and 0x40 are set only when the row is unselected. The
            // learned-state block below tests exactly those bits.
            if ((dirtyFlags & 0x6L) != 0) {
                if (selected) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (selected) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                // Selected rows use one fixed colour resource for both title and duration, and
                // unselected rows use white.
                titleColor = selected ? getColorFromResource(this.titleView, 2131099709) : getColorFromResource(this.titleView, android.R.color.white);
                videoDurationColor = selected ? getColorFromResource(this.mboundView2, 2131099709) : getColorFromResource(this.mboundView2, android.R.color.white);
            }
            unselected = !selected;
            if ((dirtyFlags & 0x7L) != 0) {
                if (unselected) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        }
        // has_learned is read only for an unselected row. A null lesson counts as 0, so its row is
        // treated as not learned.
        if ((dirtyFlags & 0x840L) != 0) {
            notLearned = (lesson != null ? lesson.getHas_learned() : 0) == 0;
            if ((dirtyFlags & 0x800L) != 0) {
                if (notLearned) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x800L) != 0) {
                // Chooses between two fixed drawables according to the learned state. This value
                // is used only when the row is unselected.
                imageDrawable = AppCompatResources.getDrawable(this.iconView.getContext(), notLearned ? 2131231091 : 2131231093);
            } else {
                imageDrawable = null;
            }
        }
        float videoDurationAlpha = 0;
        // Worked cases: selected=false with has_learned=0 gives dimmed=true, alpha 0.4 and the
        // not-learned icon. selected=false with has_learned=1 gives alpha 1 and the other icon.
        // selected=true skips the learned check, keeps alpha 1 and shows a third fixed drawable.
        if ((dirtyFlags & 0x7L) != 0) {
            // finished lessons are dimmed unless they are the selected one
            if (unselected) {
                dimmed = notLearned;
            }
            learnIcon = selected ? AppCompatResources.getDrawable(this.iconView.getContext(), 2131231092) : imageDrawable;
            if ((dirtyFlags & 0x7L) != 0) {
                if (dimmed) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if (dimmed) {
                videoDurationAlpha = 0.4f;
            } else {
                videoDurationAlpha = 1f;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView, learnIcon);
            // View.setAlpha exists only from API 11, hence the SDK check.
            if (getBuildSdkInt() >= 11) {
                this.mboundView2.setAlpha(videoDurationAlpha);
                this.titleView.setAlpha(videoDurationAlpha);
            }
        }
        // Texts are written only on 0x5, so a selection-only change keeps the current texts.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, lessonDuration);
            TextViewBindingAdapter.setText(this.titleView, lessonName);
        }
        // Colours are written only on 0x6, so a lesson-only change keeps the current colours.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView2.setTextColor(videoDurationColor);
            this.titleView.setTextColor(titleColor);
        }
    }
}
