/*
 * Abstract binding whose constructor receives many views but keeps six as public fields: a name
 * text, a rounded avatar, a course list and three text views. A bindable TeacherBean is supplied
 * through the abstract setTeacher, and static bind helpers convert an inflated view into this
 * type.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.renneno.music.network.bean.DetailCourseBean;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class TeacherInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final RecyclerView courseList;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text;

  @Bindable
  protected DetailCourseBean.Detail.TeacherBean mTeacher;

  protected TeacherInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, RoundedImageView avatarImage, RecyclerView courseList, TextView tag,
      TextView suffixText, TextView tagText, TextView priceText, View contract, TextView text3,
      TextView text4, TextView text, View text2, View view3, TextView textPrice,
      TextView teacherMore, TextView textPriceNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.avatarImage = avatarImage;
    this.courseList = courseList;
    this.text3 = text3;
    this.text4 = text4;
    this.text = text;
  }

  public static TeacherInfoBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, so callers without a custom component can still
    // bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TeacherInfoBinding bind(@NonNull View view, @NonNull Object component) {
    // Looks the view up with the given layout id and casts the result; the cast only fits a view
    // inflated from that layout.
    return (TeacherInfoBinding)bind(component, view, 2131493123);
  }

  public abstract void setTeacher(@Nullable DetailCourseBean.Detail.TeacherBean teacher);
}
