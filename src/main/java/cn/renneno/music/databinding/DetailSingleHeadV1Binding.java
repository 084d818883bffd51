/*
 * Wraps the detail_single_head_v1 layout. It looks up a pager, a mask view, page and screen-mode
 * labels, two play labels, a seek bar and a duration label, and throws if any is absent. It also
 * mirrors a PlaybackProgress onto the play label, the bar and the duration. The constructor is
 * private, so instances come only from inflate or bind, and inflate builds the tree and passes its
 * root to bind. The public detail and page fields are plain holders that change no view, while
 * playState is private so every change goes through setPlayState and reaches the views at once.
 */
package cn.renneno.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import cn.renneno.music.R;
import cn.renneno.music.player.state.PlaybackProgress;
import cn.renneno.music.network.bean.DetailSingleBean;

/**
 * View binding of the detail_single_head_v1 layout: its root and one field for each view with an id.
 */
public final class DetailSingleHeadV1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /** The values the screen hands to this layout (its data variables). */
  @Nullable
  public DetailSingleBean.Detail detail;
  /**
   * Written only by setPlayState, so getPlayState returns the last value pushed to the views, or
   * null before the first call.
   */
  @Nullable
  private PlaybackProgress playState;
  public int page;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View eventMask;

  @NonNull
  public final TextView prePage;

  @NonNull
  public final TextView nextPage;

  @NonNull
  public final TextView fullScreen;

  @NonNull
  public final TextView scrollScreen;

  @NonNull
  public final TextView vTxtAiPlay;

  @NonNull
  public final TextView vTxtMp3Play;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView textDuration;

  private DetailSingleHeadV1Binding(@NonNull ConstraintLayout rootView, @NonNull ViewPager viewPager, @NonNull View eventMask, @NonNull TextView prePage, @NonNull TextView nextPage, @NonNull TextView fullScreen, @NonNull TextView scrollScreen, @NonNull TextView vTxtAiPlay, @NonNull TextView vTxtMp3Play, @NonNull SeekBar seekBar, @NonNull TextView textDuration) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.eventMask = eventMask;
    this.prePage = prePage;
    this.nextPage = nextPage;
    this.fullScreen = fullScreen;
    this.scrollScreen = scrollScreen;
    this.vTxtAiPlay = vTxtAiPlay;
    this.vTxtMp3Play = vTxtMp3Play;
    this.seekBar = seekBar;
    this.textDuration = textDuration;
  }

  @Nullable
  public PlaybackProgress getPlayState() {
    return playState;
  }

  /** Shows the preview's state: the play button selected while it plays, the bar's length and the duration. */
  public void setPlayState(@Nullable PlaybackProgress playState) {
    this.playState = playState;
    // Selected only for a non-null state that reports playing; a null state clears the selection
    // instead of leaving the old one.
    vTxtMp3Play.setSelected(playState != null && playState.isPlaying());
    // The bar's range follows the duration: a duration of 215 gives a max of 215, and with no
    // state the max drops to 0.
    seekBar.setMax(playState == null ? 0 : playState.getDuration());
    // A null state sets null text, which empties the label.
    textDuration.setText(playState == null ? null : playState.getFormattedDuration());
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailSingleHeadV1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root's layout_ attributes have no parent to resolve
    // against, so the caller supplies layout params when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailSingleHeadV1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach false even when attaching, so the parent only builds layout params and
    // the view is added by hand below.
    View root = inflater.inflate(R.layout.detail_single_head_v1, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailSingleHeadV1Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before it searches. A break out of this block therefore leaves id
    // on the first view that was not found, and the message below names it.
    missingId: {
      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.event_mask;
      View eventMask = ViewBindings.findChildViewById(rootView, id);
      if (eventMask == null) {
        break missingId;
      }

      id = R.id.pre_page;
      TextView prePage = ViewBindings.findChildViewById(rootView, id);
      if (prePage == null) {
        break missingId;
      }

      id = R.id.next_page;
      TextView nextPage = ViewBindings.findChildViewById(rootView, id);
      if (nextPage == null) {
        break missingId;
      }

      id = R.id.full_screen;
      TextView fullScreen = ViewBindings.findChildViewById(rootView, id);
      if (fullScreen == null) {
        break missingId;
      }

      id = R.id.scroll_screen;
      TextView scrollScreen = ViewBindings.findChildViewById(rootView, id);
      if (scrollScreen == null) {
        break missingId;
      }

      id = R.id.v_txt_ai_play;
      TextView vTxtAiPlay = ViewBindings.findChildViewById(rootView, id);
      if (vTxtAiPlay == null) {
        break missingId;
      }

      id = R.id.v_txt_mp3_play;
      TextView vTxtMp3Play = ViewBindings.findChildViewById(rootView, id);
      if (vTxtMp3Play == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.text_duration;
      TextView textDuration = ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root type fails this cast even when
      // every child was found.
      return new DetailSingleHeadV1Binding((ConstraintLayout) rootView, viewPager, eventMask, prePage, nextPage, fullScreen, scrollScreen, vTxtAiPlay, vTxtMp3Play, seekBar, textDuration);
    }
    // Reached only through a break; turns the recorded int id into its resource name, for example
    // the one for view_pager, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
