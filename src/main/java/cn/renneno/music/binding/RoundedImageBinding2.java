/*
 * Abstract binding for a layout with one RoundedImageView, exposed as imageView, and two
 * variables, mShowBorder and mImageUrl. It declares no setters, and its constructor stores only
 * the image view.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

abstract public class RoundedImageBinding2 extends ViewDataBinding {

    // variables
    protected boolean mShowBorder;
    protected String mImageUrl;
    // views
    public final RoundedImageView imageView;

    protected RoundedImageBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , RoundedImageView imageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

}
