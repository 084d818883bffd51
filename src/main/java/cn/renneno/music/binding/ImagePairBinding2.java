/*
 * Abstract binding that exposes two image views and declares protected checked and count state for
 * its subclasses.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImagePairBinding2 extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView firstIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView secondIcon;
    /**
     * This class declares no setter or getter for either field. Both start as false and 0.
     */
    protected boolean mChecked;
    protected int mCount;

    protected ImagePairBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView firstIcon
        , androidx.appcompat.widget.AppCompatImageView secondIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
    }

}
