/*
 * Abstract binding whose constructor takes eleven views, including a Barrier and a rounded image,
 * but stores none of them. It only passes the component, root and field count up, so every view
 * must be reached through the root.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class PlaceholderBinding extends ViewDataBinding {
  protected PlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View container, Barrier follow, TextView cancelTxt, TextView commentCount,
      RoundedImageView modifyTxt, AppCompatImageView cancel, TextView policy, View followTxt,
      TextView goFollow, TextView reply, TextView like) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
