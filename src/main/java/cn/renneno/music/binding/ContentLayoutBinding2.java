/*
 * Abstract binding for a content layout with buttons, text views, a list and a line view. Of the
 * views passed to the constructor, only the root ConstraintLayout is kept as a field, so other
 * code reaches the rest through it.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class ContentLayoutBinding2 extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  protected ContentLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton cancelButton, AppCompatTextView confirmText, MaterialButton cancelFullBtn,
      TextView contentText, RecyclerView recyclerView, TextView titleText,
      ConstraintLayout rootLayout, View strickLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
