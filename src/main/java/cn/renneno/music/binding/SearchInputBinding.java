/*
 * Abstract binding with no variables that exposes an edit field and a submit button, and is
 * created through ViewDataBinding.inflateInternal rather than bound to an existing view.
 */
package cn.renneno.music.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

public abstract class SearchInputBinding extends ViewDataBinding {
    protected SearchInputBinding(Object _bindingComponent, View _root, int _localFieldCount
, AppCompatEditText appCompatEditText, AppCompatButton appCompatButton) {
        super(_bindingComponent, _root, _localFieldCount
);
        this.inputField = appCompatEditText;
        this.submitButton = appCompatButton;
                }

    public final AppCompatEditText inputField;
    public final AppCompatButton submitButton;


    public static SearchInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SearchInputBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent and false for attach mean the new root is not inside any view group when
        // it is returned.
        return (SearchInputBinding) ViewDataBinding.inflateInternal(inflater, 2131493020, null, false, component);
    }
}
