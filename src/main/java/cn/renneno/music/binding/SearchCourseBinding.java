/*
 * Holds the views of one course search result, handed in by a concrete binding, together with the
 * course object that the subclass assigns and getCourse reads back.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.SearchCourseBean;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Course search result: teacher avatar, rating, lesson image, teacher and course names. The course
 * is supplied through setCourse, which the concrete binding implements.
 */
public abstract class SearchCourseBinding extends ViewDataBinding {
  public final RoundedImageView avatarImage;

  public final LinearLayout ratingLayout;

  public final RoundedImageView lessonImage;

  public final TextView roomText;

  public final TextView levelText;

  protected SearchCourseBean course;

  /**
   * Runs ViewDataBinding's own setup first, then stores the five views exactly as the subclass
   * passes them; nothing here reads or changes them later.
   */
  protected SearchCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView avatarImage, LinearLayout ratingLayout, RoundedImageView lessonImage,
      TextView roomText, TextView levelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.ratingLayout = ratingLayout;
    this.lessonImage = lessonImage;
    this.roomText = roomText;
    this.levelText = levelText;
  }

  /**
   * Null until a subclass assigns course, so callers must check before use.
   */
  @Nullable
  public SearchCourseBean getCourse() {
    return course;
  }

  public abstract void setCourse(@Nullable SearchCourseBean course);
}
