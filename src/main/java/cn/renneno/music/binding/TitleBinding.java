/*
 * Abstract binding that exposes one TextView as titleView, with an abstract setTitle and a
 * getTitle that returns mTitle, which is null until a subclass stores a title.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends ViewDataBinding {
    protected TitleBinding(Object _bindingComponent, View _root, int _localFieldCount
, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount
);
        this.titleView = textView;
                }

    public final TextView titleView;

    public abstract void setTitle(java.lang.String title);

    public java.lang.String getTitle() {
        return mTitle;
    }

    protected java.lang.String mTitle;
}
