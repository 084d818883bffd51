/*
 * Exposes the cover, title and duration views of a lesson row and holds three inputs: a lesson
 * record and two ints named count and position. Each input is set through an abstract setter that
 * a subclass implements. Static bind methods attach this binding to an already inflated view,
 * using the default component unless one is given.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.DetailCoursePlayBean;

public abstract class ItemCoursePlayLessonBinding extends ViewDataBinding {
    /**
     * Defaults to 0, as position does, until a subclass stores a value.
     */
    protected int count;
    public final AppCompatImageView coverImage;
    protected DetailCoursePlayBean.Detail.LessonBean lesson;
    public final TextView titleText;
    public final TextView durationText;
    protected int position;

    protected ItemCoursePlayLessonBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView coverImage, TextView titleText, TextView durationText) {
        super(bindingComponent, root, localFieldCount);
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.durationText = durationText;
    }

    public static ItemCoursePlayLessonBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCoursePlayLessonBinding bind(View view, Object component) {
        // The cast requires the view's binding to be of this type; a non-null binding of any other
        // type throws ClassCastException.
        return (ItemCoursePlayLessonBinding)ViewDataBinding.bind(component, view, 2131493075);
    }

    public DetailCoursePlayBean.Detail.LessonBean getLesson() {
        return this.lesson;
    }

    public abstract void setCount(int count);

    public abstract void setLesson(DetailCoursePlayBean.Detail.LessonBean lesson);

    public abstract void setPosition(int position);
}
