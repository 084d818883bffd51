/*
 * Abstract binding that declares a bindable ScoreBuySelection for subclasses. Its constructor
 * forwards the component, root and local field count to ViewDataBinding.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.ScoreBuySelection;

public abstract class ScoreBuyBinding extends ViewDataBinding {
  @Bindable
  protected ScoreBuySelection scoreBuySelection;

  protected ScoreBuyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView mTvName, TextView mTvTag, AppCompatTextView mTvValue) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
