/*
 * Abstract binding that pairs a label with an EditText and declares two variables, an editable
 * flag and a text string, whose setters a subclass implements; bind wraps a view that is already
 * inflated.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class EditableTextBinding extends ViewDataBinding {
    protected EditableTextBinding(Object _bindingComponent, View _root, int _localFieldCount
, AppCompatTextView textView, EditText editText, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount
);
        this.label = textView;
        this.editor = editText;
                }

    public final AppCompatTextView label;
    public final EditText editor;

    public static EditableTextBinding bind(android.view.View root) {
        return bind(root, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static EditableTextBinding bind(android.view.View root, java.lang.Object component) {
        return (EditableTextBinding) ViewDataBinding.bind(component, root, 2131493040);
    }

    public abstract void setEditable(boolean editable);

    public abstract void setText(java.lang.String text);

    /**
     * Until the setters run, mEditable is false and mText is null, the Java field defaults.
     */
    protected boolean mEditable;
    protected java.lang.String mText;
}
