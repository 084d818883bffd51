/*
 * Abstract binding base for a teacher row of the single course detail screen, holding name, avatar
 * and price views and the DetailSingleCourseViewModel.TeacherItem they display. The constructor
 * stores the three views; setItem is abstract, so a subclass decides how mItem reaches them.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.renneno.music.ui.detail.singlecourse.DetailSingleCourseViewModel;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class SingleCourseItemBinding8 extends ViewDataBinding {
    public final TextView name;

    public final RoundedImageView avatar;

    public final TextView price;

    protected DetailSingleCourseViewModel.TeacherItem mItem;

    protected SingleCourseItemBinding8(Object _bindingComponent, View _root, int _localFieldCount, TextView name, RoundedImageView avatar, TextView price) {
        super(_bindingComponent, _root, _localFieldCount);
        this.name = name;
        this.avatar = avatar;
        this.price = price;
    }

    public abstract void setItem(DetailSingleCourseViewModel.TeacherItem item);
}
