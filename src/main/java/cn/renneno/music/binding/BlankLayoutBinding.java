/*
 * Binding with no view fields or variables; the constructor only forwards its three arguments to
 * ViewDataBinding.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BlankLayoutBinding extends ViewDataBinding {
    protected BlankLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) { super(_bindingComponent, _root, _localFieldCount);}


}
