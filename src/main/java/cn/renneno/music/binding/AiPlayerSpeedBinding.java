/*
 * Abstract binding for a speed-adjust panel. Callers get an instance from inflate, which builds
 * the view tree for a fixed layout, and then push an AiPlayerState into it with setViewModel. The
 * view fields are final and are set once in the constructor. Of the many views the constructor
 * receives, it keeps six: the speed view, the two buttons, the container, the switch and the value
 * text.
 */
package cn.renneno.music.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.ui.aiplayer.AiPlayerState;
import cn.renneno.music.ui.aiplayer.widget.AiPlayerAdjustSpeedView;

public abstract class AiPlayerSpeedBinding extends ViewDataBinding {
  public final AiPlayerAdjustSpeedView speedView;

  public final ImageView increaseButton;

  public final ImageView decreaseButton;

  public final ConstraintLayout container;

  public final Switch toggle;

  public final TextView valueText;

  protected AiPlayerState mViewModel;

  protected AiPlayerSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AiPlayerAdjustSpeedView speedView, Guideline top, ImageView increaseButton,
      ImageView decreaseButton, ConstraintLayout container, ConstraintLayout changeSkin,
      Switch toggle, TextView titleText, TextView hintText, TextView text, TextView valueText,
      TextView unitText, TextView muteStorage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.speedView = speedView;
    this.increaseButton = increaseButton;
    this.decreaseButton = decreaseButton;
    this.container = container;
    this.toggle = toggle;
    this.valueText = valueText;
  }

  /**
   * Uses the app-wide default binding component, so any component registered through
   * DataBindingUtil applies here.
   */
  public static AiPlayerSpeedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AiPlayerSpeedBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and attachToParent false, so the caller must add the root view to a
    // container itself. The cast assumes the binding produced for this layout is an
    // AiPlayerSpeedBinding.
    return (AiPlayerSpeedBinding)ViewDataBinding.inflateInternal(inflater, 2131493247, null, false, component);
  }

  public abstract void setViewModel(AiPlayerState viewModel);
}
