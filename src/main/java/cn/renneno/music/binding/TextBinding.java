/*
 * Exposes the text view of a layout whose constructor also receives an image, a button and a
 * subtitle, and declares no data variables.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class TextBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView textView;

    protected TextBinding(Object deps, View root, int localFieldId, AppCompatImageView image, TextView textView, AppCompatButton button, TextView subtitle) {
        super(deps, root, localFieldId);
        this.textView = textView;
    }
}
