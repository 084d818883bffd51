/*
 * Abstract binding base for a layout with one AppCompatTextView, which the constructor accepts but
 * does not store.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleTextBinding4 extends ViewDataBinding {
    protected SimpleTextBinding4(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView year2022) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
