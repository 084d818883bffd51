/*
 * Holds an image with title and subtitle texts and inflates them from a fixed layout, without
 * attaching them to any parent.
 */
package cn.renneno.music.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding3 extends ViewDataBinding {
    public final ImageView imageView;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Of the four text views passed in, the first becomes titleText and the last becomes
     * subtitleText; the middle two are not stored.
     */
    protected ImageTextBinding3(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, TextView textView, TextView textView2, TextView textView3, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleText = textView;
        this.subtitleText = subtitleText;
    }

    public static ImageTextBinding3 inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static ImageTextBinding3 inflate(LayoutInflater inflater, Object component) {
        // With a null parent, the layout's root layout params are ignored, so the caller supplies
        // them when adding the view to a container.
        return inflateInternal(inflater, 2131492999, null, false, component);
    }

}
