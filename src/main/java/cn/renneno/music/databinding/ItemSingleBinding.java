/*
 * Wraps the item_single layout, a score row. bind requires a background view, a duration label and
 * two play images, and setScore fills a cover and a name found by tag. The score, the event id and
 * the event params are each stored in a field. Every setter re-runs setClickEvent, which reads all
 * three, so the tap handler always reflects the latest values whatever order they are set in.
 */
package cn.renneno.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.renneno.music.R;
import cn.renneno.music.network.bean.ScoreBean;
import cn.renneno.music.ui.base.BindingAdapters;

/**
 * View binding of the item_single layout: its root and one field for each view with an id.
 */
public final class ItemSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /** The values the screen hands to this layout (its data variables). */
  @Nullable
  private ScoreBean score;
  /**
   * Passed to the click handler together with eventParams; null until setEventId is called.
   */
  @Nullable
  private String eventId;
  @Nullable
  private String eventParams;

  @NonNull
  public final View bgMusicPlayer;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView playAnim;

  private ItemSingleBinding(@NonNull ConstraintLayout rootView, @NonNull View bgMusicPlayer, @NonNull TextView durationText, @NonNull ImageView playIcon, @NonNull ImageView playAnim) {
    this.rootView = rootView;
    this.bgMusicPlayer = bgMusicPlayer;
    this.durationText = durationText;
    this.playIcon = playIcon;
    this.playAnim = playAnim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @Nullable
  public ScoreBean getScore() {
    return score;
  }

  /** As the other score rows bind: the cover (binding_1) and the name (binding_2); a tap opens the score. */
  public void setScore(@Nullable ScoreBean score) {
    this.score = score;
    // A null score clears both the cover and the name instead of keeping the earlier values.
    BindingAdapters.setImageUrl(rootView.findViewWithTag("binding_1"), score == null ? null : score.getImageAddress(), null, null, null);
    ((TextView) rootView.findViewWithTag("binding_2")).setText(score == null ? null : score.getLearningName());
    // Rebuilds the handler so the tap target follows the new score's learning id.
    setClickEvent();
  }

  @Nullable
  public String getEventId() {
    return eventId;
  }

  public void setEventId(@Nullable String eventId) {
    this.eventId = eventId;
    // Re-registers the handler with the new id, keeping the current score and params.
    setClickEvent();
  }

  @Nullable
  public String getEventParams() {
    return eventParams;
  }

  public void setEventParams(@Nullable String eventParams) {
    this.eventParams = eventParams;
    setClickEvent();
  }

  /** The row's tap opens its score and reports the event id with its params. */
  private void setClickEvent() {
    // The route's last segment is the score's learning id, for example 37. Before setScore, or
    // with a null score, it is 0, so a tap then points at id 0.
    BindingAdapters.setClickEvent(rootView, "renrevel://detail/single/" + (score == null ? 0 : score.getLearningId()), null, eventId, eventParams);
  }

  @NonNull
  public static ItemSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is set before its lookup, so the error names the first absent view in this order.
      id = R.id.bg_music_player;
      View bgMusicPlayer = ViewBindings.findChildViewById(rootView, id);
      if (bgMusicPlayer == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.play_anim;
      ImageView playAnim = ViewBindings.findChildViewById(rootView, id);
      if (playAnim == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast fails.
      return new ItemSingleBinding((ConstraintLayout) rootView, bgMusicPlayer, durationText, playIcon, playAnim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
