/*
 * Abstract binding for a single label text view. Subclasses assign its protected position, since
 * no setter is declared here.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemLabelBinding extends ViewDataBinding {
  public final TextView label;

  protected int mPosition;

  protected ItemLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }
}
