/*
 * Keeps a name text and a value text, with a string slot mText that a subclass's setText binds.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class NameValueBinding extends ViewDataBinding {
    public final TextView nameText;
    public final TextView valueText;

    protected String mText;

    /**
     * Of the five views passed in, only nameText and valueText are kept; the image and the two
     * other texts are not stored.
     */
    protected NameValueBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView imageView, TextView l, TextView nameText, TextView symbol, TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.valueText = valueText;
    }




    public abstract void setText(String text);


}
