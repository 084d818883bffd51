/*
 * Abstract binding with no variables that exposes its single AppCompatImageView as the final field
 * image.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageItemBinding extends ViewDataBinding {
    protected ImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount
, AppCompatImageView appCompatImageView) {
        super(_bindingComponent, _root, _localFieldCount
);
        this.image = appCompatImageView;
                }

    public final AppCompatImageView image;

}
