/*
 * Abstract binding base for a course list item, exposing two rounded images and a title view as
 * public final fields set by the constructor. The course bean lives in a protected field, and
 * writing it to the views through setCourse is left to concrete subclasses.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.MyCourseBean;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class MyCourseItemBinding extends ViewDataBinding {
  public final RoundedImageView coverImage;

  public final RoundedImageView secondImage;

  public final TextView courseTitle;

  protected MyCourseBean course;

  protected MyCourseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView coverImage, RoundedImageView secondImage, TextView courseTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.secondImage = secondImage;
    this.courseTitle = courseTitle;
  }

  public abstract void setCourse(MyCourseBean course);
}
