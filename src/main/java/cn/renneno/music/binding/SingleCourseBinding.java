/*
 * Abstract binding with no exposed views whose one variable, a
 * DetailSingleCourseViewModel.TextItem, is set through an abstract setCourse and held in mCourse.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.renneno.music.ui.detail.singlecourse.DetailSingleCourseViewModel;

public abstract class SingleCourseBinding extends ViewDataBinding {
    protected SingleCourseBinding(Object _bindingComponent, View _root, int _localFieldCount
) {
        super(_bindingComponent, _root, _localFieldCount
);
    }

    public abstract void setCourse(DetailSingleCourseViewModel.TextItem course);

    protected DetailSingleCourseViewModel.TextItem mCourse;
}
