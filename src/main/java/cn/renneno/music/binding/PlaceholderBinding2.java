package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Root-only binding with no views or variables.
 */
public abstract class PlaceholderBinding2 extends ViewDataBinding {
    protected PlaceholderBinding2(Object _bindingComponent, View _root, int _localFieldCount) { super(_bindingComponent, _root, _localFieldCount);}


}
