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

/**
 * View binding of the item_single layout: its root and one field for each view with an id.
 */
public final class ItemSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /** The values the screen hands to this layout (its data variables). */
  @Nullable
  public ScoreBean score;
  @Nullable
  public String eventId;
  @Nullable
  public String eventParams;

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

      return new ItemSingleBinding((ConstraintLayout) rootView, bgMusicPlayer, durationText, playIcon, playAnim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
