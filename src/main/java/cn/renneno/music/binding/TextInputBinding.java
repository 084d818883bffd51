/*
 * Exposes the label, title, icon, edit field and submit button of a text input screen. It also
 * holds the bound text string, whose setter a subclass provides; getText returns it.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TextInputBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView label;

    @NonNull
    public final TextView title;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatEditText inputEdit;

    @NonNull
    public final AppCompatButton submitButton;

    /**
     * The text last passed to setText, or null before the first call.
     */
    @Bindable
    protected String mText;

    /**
     * The listHeader, hint and toolbar arguments are not stored; the five kept views keep their
     * argument names.
     */
    protected TextInputBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView label, AppCompatImageView icon, TextView title, View listHeader, AppCompatButton submitButton, AppCompatEditText inputEdit, TextView hint, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.icon = icon;
        this.title = title;
        this.submitButton = submitButton;
        this.inputEdit = inputEdit;
    }

    public abstract void setText(@Nullable String text);

    /**
     * Returns the bound string, not the edit field's contents.
     */
    @Nullable
    public String getText() {
        return mText;
    }
}
