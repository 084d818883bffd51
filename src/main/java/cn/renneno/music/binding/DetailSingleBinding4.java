/*
 * Abstract binding for a single-detail layout that holds nine views as public final fields, among
 * them a ProgressBar and an AppCompatTextView for the score, plus a bindable
 * DetailSingleBean.Detail. The constructor forwards the component, root and local field count to
 * ViewDataBinding and stores each kept view under its own name.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.DetailSingleBean;

import com.willy.ratingbar.BaseRatingBar;

public abstract class DetailSingleBinding4 extends ViewDataBinding {
  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final AppCompatTextView scoreText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView titleText;

  /**
   * No setter is declared here, so only subclasses or classes in this package can write this
   * field.
   */
  @Bindable
  protected DetailSingleBean.Detail detail;

  /**
   * Callers pass fourteen views in this exact order.
   */
  protected DetailSingleBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      TextView countText, TextView countLabel, TextView dateText, AppCompatTextView scoreText,
      TextView levelText, ProgressBar progressBar, BaseRatingBar rateBar, TextView nameText,
      TextView nameLabel, TextView rankText, TextView rankLabel, TextView ratingText,
      TextView statusText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countText = countText;
    this.dateText = dateText;
    this.scoreText = scoreText;
    this.levelText = levelText;
    this.progressBar = progressBar;
    this.nameText = nameText;
    this.rankText = rankText;
    this.statusText = statusText;
    this.titleText = titleText;
  }
}
