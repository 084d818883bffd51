/*
 * Abstract binding base that forwards its component, root and local field count to ViewDataBinding
 * and keeps no view field.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class HeaderTextBinding extends ViewDataBinding {
  protected HeaderTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerText) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
