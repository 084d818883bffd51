/*
 * Holds a bindable text string with an abstract setter, and exposes a container, two images and a
 * text view as public fields supplied by a subclass.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TextImageBinding extends ViewDataBinding {

    @Bindable
    protected String mText;
    public abstract void setText(@Nullable String text);
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final android.widget.ImageView imageIcon;
    @NonNull
    public final android.widget.ImageView imageArrow;
    @NonNull
    public final android.widget.TextView textView;
    /**
     * The parameter order (textView, imageIcon, container, imageArrow) differs from the field
     * declaration order. Both images share the ImageView type, so passing them swapped still
     * compiles.
     */
    protected TextImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView textView
        , android.widget.ImageView imageIcon
        , androidx.constraintlayout.widget.ConstraintLayout container
        , android.widget.ImageView imageArrow
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
        this.imageIcon = imageIcon;
        this.container = container;
        this.imageArrow = imageArrow;
    }
}
