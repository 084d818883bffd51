/*
 * Abstract base for a row binding that exposes its shareText view and holds a
 * DetailCourseBean.Detail.InfoBean. The subclass supplies the TextView through the constructor and
 * implements setInfo to store the bean and rebind.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.renneno.music.network.bean.DetailCourseBean;

/**
 * Base binding of the item_detail_course_info row: the course info and its share text.
 */
public abstract class CoursePromoteBinding extends ViewDataBinding {
    @NonNull
    public final TextView shareText;

    protected DetailCourseBean.Detail.InfoBean info;

    protected CoursePromoteBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView shareText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shareText = shareText;
    }

    @Nullable
    public DetailCourseBean.Detail.InfoBean getInfo() {
        return info;
    }

    public abstract void setInfo(@Nullable DetailCourseBean.Detail.InfoBean info);

    @NonNull
    public static CoursePromoteBinding bind(@NonNull View view) {
        // Passes the view and a layout id to ViewDataBinding.bind with the default component, then
        // casts the result to this type.
        return (CoursePromoteBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, 2131493119);
    }
}
