/*
 * Abstract binding for a single-track detail screen with a header, seek bar, playback buttons,
 * cover, lyrics text, social actions and a view pager. The constructor assigns each field from the
 * argument in the matching position, so when changing it, follow the argument order rather than
 * the parameter names. Callers attach it to an already inflated view with bind. They then feed it
 * a detail, a PlaybackProgress and a playlist position through the three abstract setters.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.renneno.music.network.bean.DetailSingleBean;
import cn.renneno.music.player.state.PlaybackProgress;

public abstract class DetailSingleBinding extends ViewDataBinding {
  public final TextView headerText;

  public final View divider;

  public final TextView subtitleText;

  public final AppCompatImageView prevButton;

  public final TextView elapsedText;

  public final TextView remainingText;

  public final AppCompatImageView nextButton;

  public final SeekBar seekBar;

  public final ImageView coverImage;

  public final TextView lyricsText;

  public final TextView artistText;

  public final AppCompatTextView collectText;

  public final AppCompatTextView shareText;

  public final TextView commentText;

  public final TextView likeText;

  public final ViewPager pager;

  public final TextView tipText;

  /**
   * getDetail returns whatever is stored here, which is null until it is assigned.
   */
  protected DetailSingleBean.Detail mDetail;

  protected PlaybackProgress mPlaybackState;

  /**
   * A boxed Integer, so null is a possible value, distinct from position 0.
   */
  protected Integer mPlaylistPosition;

  protected DetailSingleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, View container, TextView durationText, View container1,
      AppCompatImageView controlBtn, TextView detailStyleSpanStyle, TextView speedText,
      AppCompatImageView seekHistoryDirection, SeekBar coverText, ImageView tabText,
      TextView condition, TextView subtitleText, AppCompatTextView followTxt,
      AppCompatTextView formatText, ConstraintLayout contentBaseline, LinearLayout questionDetail,
      TextView handText, TextView modeText, ViewPager measure, TextView scoreCount) {
    super(_bindingComponent, _root, _localFieldCount);
    // Arguments map to fields by position. For example, the first TextView becomes headerText, and
    // the third argument, named durationText, becomes subtitleText.
    this.headerText = titleText;
    this.divider = container;
    this.subtitleText = durationText;
    this.prevButton = controlBtn;
    this.elapsedText = detailStyleSpanStyle;
    this.remainingText = speedText;
    this.nextButton = seekHistoryDirection;
    this.seekBar = coverText;
    this.coverImage = tabText;
    this.lyricsText = condition;
    this.artistText = subtitleText;
    this.collectText = followTxt;
    this.shareText = formatText;
    this.commentText = handText;
    this.likeText = modeText;
    this.pager = measure;
    this.tipText = scoreCount;
  }

  public static DetailSingleBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailSingleBinding bind(View view, Object component) {
    // Binds a view that already exists instead of inflating one. The cast assumes the binding for
    // the given layout is a DetailSingleBinding.
    return (DetailSingleBinding)bind(component, view, 2131493144);
  }

  public abstract void setDetail(DetailSingleBean.Detail detail);

  public DetailSingleBean.Detail getDetail() {
    return this.mDetail;
  }

  public abstract void setPlaybackState(PlaybackProgress playbackState);

  public abstract void setPlaylistPosition(Integer playlistPosition);
}
