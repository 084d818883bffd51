/*
 * Holds a comment bar item for a single-course detail view; the setter is left to a subclass.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.ui.detail.singlecourse.DetailSingleCourseViewModel;

public abstract class SingleCourseBinding2 extends ViewDataBinding {

    /**
     * The item last set; it stays null until setCourse runs.
     */
    @Bindable
    protected DetailSingleCourseViewModel.CommentBarItem mCourse;

    /**
     * No views are passed in or exposed.
     */
    protected SingleCourseBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setCourse(@Nullable DetailSingleCourseViewModel.CommentBarItem course);
}
