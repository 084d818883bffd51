/*
 * Abstract binding with no exposed views whose one variable, a
 * DetailSingleCourseViewModel.BarItem, is set through an abstract setItem and held in mItem.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.renneno.music.ui.detail.singlecourse.DetailSingleCourseViewModel;

public abstract class SingleCourseItemBinding extends ViewDataBinding {
    protected SingleCourseItemBinding(Object _bindingComponent, View _root, int _localFieldCount
) {
        super(_bindingComponent, _root, _localFieldCount
);
    }

    public abstract void setItem(DetailSingleCourseViewModel.BarItem item);

    protected DetailSingleCourseViewModel.BarItem mItem;
}
