/*
 * A form-field binding base with no fields.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class InputFormBinding extends ViewDataBinding {

    /**
     * The label, edit text, error and hint views are received but none is kept.
     */
    protected InputFormBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView label, AppCompatEditText editText, AppCompatTextView error, AppCompatTextView hint) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
