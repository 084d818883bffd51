/*
 * Abstract binding base for a stats layout with two image views and three text views; the
 * constructor takes them all but keeps none.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class StatsBinding extends ViewDataBinding {
    protected StatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView bar, TextView empty, AppCompatImageView spring, TextView text,
            TextView value) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
