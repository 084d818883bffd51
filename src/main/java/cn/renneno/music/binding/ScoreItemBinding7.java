/*
 * Abstract binding for an item with an icon image and a score text. It holds a bindable
 * H5ScoreItem that an abstract setter assigns and getScore reads back.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.H5ScoreItem;

public abstract class ScoreItemBinding7 extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final TextView scoreText;

  @Bindable
  protected H5ScoreItem mScore;

  protected ScoreItemBinding7(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView badgeImg, AppCompatImageView iconImage, TextView scoreText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.scoreText = scoreText;
  }

  public abstract void setScore(@Nullable H5ScoreItem score);

  @Nullable
  public H5ScoreItem getScore() {
    // Returns whatever the last setter stored, or null before any value has been set.
    return mScore;
  }
}
