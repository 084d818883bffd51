/*
 * Abstract holder exposing a single AppCompatTextView as the public final titleText, with no
 * binding variables or inflate helpers of its own.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TextItemBinding2 extends ViewDataBinding {

    public final AppCompatTextView titleText;

    protected TextItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }
}
