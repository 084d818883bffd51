/*
 * Abstract binding base for a discover feed item. It combines a cover, thumbnails, tag and count
 * texts, an avatar with a follow toggle, and an inline video area: a surface, a seek bar, start
 * and end time labels, play and pause icons and a buffer bar. Public final fields expose the
 * views. The discover bean and the playing, loading and muted flags are the bound state, and
 * subclasses implement their setters.
 */
package cn.renneno.music.binding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.MainDiscoverBean;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class MainDiscoverBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final ProgressBar loadingBar;

  public final AppCompatImageView logo;

  public final ConstraintLayout root;

  public final RoundedImageView cover;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final RoundedImageView thumb1;

  public final RoundedImageView thumb2;

  public final RoundedImageView thumb3;

  public final RoundedImageView thumb4;

  public final RoundedImageView thumb5;

  public final View divider;

  public final AppCompatTextView tagText;

  public final AppCompatTextView countText;

  public final RoundedImageView avatar;

  public final AppCompatCheckedTextView followCheck;

  public final SeekBar seekBar;

  public final TextView timeStart;

  public final TextView timeEnd;

  public final AppCompatTextView moreText;

  public final RoundedImageView banner;

  public final AppCompatImageView playIcon;

  public final ProgressBar bufferBar;

  public final AppCompatImageView pauseIcon;

  public final SurfaceView surface;

  public final TextView statusText;

  /**
   * May be null. getDiscover returns this field directly.
   */
  protected MainDiscoverBean discover;

  /**
   * Each of the three flags is a plain boolean, so it starts false until its setter runs.
   */
  protected boolean playing;

  protected boolean loading;

  protected boolean muted;

  /**
   * Views arrive by position, and many share a type; thumb1 to thumb5 are all RoundedImageView. A
   * swapped argument still compiles but wires the wrong view to a field.
   */
  protected MainDiscoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ProgressBar loadingBar, AppCompatImageView logo,
      ConstraintLayout root, RoundedImageView cover, AppCompatTextView titleText,
      AppCompatTextView subtitleText, RoundedImageView thumb1, RoundedImageView thumb2,
      RoundedImageView thumb3, RoundedImageView thumb4, RoundedImageView thumb5, View bottomBar,
      AppCompatTextView tagText, AppCompatTextView countText, RoundedImageView avatar,
      AppCompatCheckedTextView followCheck, SeekBar seekBar, TextView timeStart, TextView timeEnd,
      AppCompatTextView moreText, RoundedImageView banner, AppCompatImageView playIcon,
      ProgressBar bufferBar, AppCompatImageView pauseIcon, SurfaceView surface, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.loadingBar = loadingBar;
    this.logo = logo;
    this.root = root;
    this.cover = cover;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.thumb1 = thumb1;
    this.thumb2 = thumb2;
    this.thumb3 = thumb3;
    this.thumb4 = thumb4;
    this.thumb5 = thumb5;
    // The view passed in as bottomBar is exposed under the field name divider.
    this.divider = bottomBar;
    this.tagText = tagText;
    this.countText = countText;
    this.avatar = avatar;
    this.followCheck = followCheck;
    this.seekBar = seekBar;
    this.timeStart = timeStart;
    this.timeEnd = timeEnd;
    this.moreText = moreText;
    this.banner = banner;
    this.playIcon = playIcon;
    this.bufferBar = bufferBar;
    this.pauseIcon = pauseIcon;
    this.surface = surface;
    this.statusText = statusText;
  }

  public abstract void setDiscover(@Nullable MainDiscoverBean discover);

  @Nullable
  public MainDiscoverBean getDiscover() {
    return discover;
  }

  /**
   * Playing, loading and muted are separate flags rather than one combined state, so any
   * combination can be set, such as playing while loading.
   */
  public abstract void setPlaying(boolean playing);

  public abstract void setLoading(boolean loading);

  public abstract void setMuted(boolean muted);
}
