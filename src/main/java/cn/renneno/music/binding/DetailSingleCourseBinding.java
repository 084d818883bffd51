/*
 * Carries one DirectoryTitleItem as its bindable section and holds no view references; subclasses
 * implement setSection.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.ui.detail.singlecourse.DetailSingleCourseViewModel;

public abstract class DetailSingleCourseBinding extends ViewDataBinding {

    @Bindable
    protected DetailSingleCourseViewModel.DirectoryTitleItem mSection;
    public abstract void setSection(@Nullable DetailSingleCourseViewModel.DirectoryTitleItem section);
    /**
     * Takes no views, so only the component, the root and the observable slot count reach the
     * parent.
     */
    protected DetailSingleCourseBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
