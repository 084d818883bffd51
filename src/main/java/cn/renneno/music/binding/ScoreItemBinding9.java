/*
 * Keeps the views of one score row as public final fields, so callers reach them without searching
 * the view tree. A concrete binding looks the views up and passes them to the constructor. The
 * score lives in a protected field that subclasses write and getScore reads. The shown code only
 * assigns the views; it never reads or changes them afterwards.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.ScoreBean;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Score row: cover, titles, type, tonality, restore rate, arranger, singer, rating, duration and
 * description, plus the player views named after their ids. The score is supplied through setScore,
 * which the concrete binding implements.
 */
public abstract class ScoreItemBinding9 extends ViewDataBinding {
  public final TextView arrangerText;

  public final View bgMusicPlayer;

  public final ImageView btnPlayer;

  public final TextView singerText;

  public final TextView titleText;

  public final TextView duration;

  public final Guideline guideline2;

  public final LinearLayout ratingLayout;

  public final RoundedImageView coverImage;

  public final AppCompatTextView typeText;

  public final ImageView ivPlayer;

  public final TextView tonalityText;

  public final TextView restoredText;

  public final TextView durationText;

  public final TextView time;

  public final TextView descriptionText;

  /**
   * Protected so the concrete binding can assign it directly; it is the only one of the three
   * values that a getter here exposes.
   */
  protected ScoreBean score;

  protected String scoreTitle;

  protected String scoreSubtitle;

  /**
   * Forwards the binding component, root and local field count to ViewDataBinding, then stores
   * each view in the order given. The subclass decides which found view goes into which argument,
   * so swapping two arguments of the same type would still compile but put a view in the wrong
   * field.
   */
  protected ScoreItemBinding9(Object _bindingComponent, View _root, int _localFieldCount,
      TextView arrangerText, View bgMusicPlayer, ImageView btnPlayer, TextView singerText,
      TextView titleText, TextView duration, Guideline guideline2, LinearLayout ratingLayout,
      RoundedImageView coverImage, AppCompatTextView typeText, ImageView ivPlayer,
      TextView tonalityText, TextView restoredText, TextView durationText, TextView time,
      TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrangerText = arrangerText;
    this.bgMusicPlayer = bgMusicPlayer;
    this.btnPlayer = btnPlayer;
    this.singerText = singerText;
    this.titleText = titleText;
    this.duration = duration;
    this.guideline2 = guideline2;
    this.ratingLayout = ratingLayout;
    this.coverImage = coverImage;
    this.typeText = typeText;
    this.ivPlayer = ivPlayer;
    this.tonalityText = tonalityText;
    this.restoredText = restoredText;
    this.durationText = durationText;
    this.time = time;
    this.descriptionText = descriptionText;
  }

  /**
   * Returns the field as it stands; it is null until a subclass assigns it, so callers must handle
   * null.
   */
  @Nullable
  public ScoreBean getScore() {
    return score;
  }

  public abstract void setScore(@Nullable ScoreBean score);
}
