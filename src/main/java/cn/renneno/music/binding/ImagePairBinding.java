/*
 * Abstract holder for a layout with two images side by side; it is bound to an int position
 * through the abstract setPosition and inflated into a parent by the static inflate methods.
 */
package cn.renneno.music.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ImagePairBinding extends ViewDataBinding {

    public final AppCompatImageView leftImage;

    public final AppCompatImageView rightImage;

    /**
     * Stays 0, the int default, until a subclass stores a position.
     */
    protected int position;

    protected ImagePairBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView leftImage, AppCompatImageView rightImage,
            TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }

    public abstract void setPosition(int position);

    public int getPosition() {
        return position;
    }

    public static ImagePairBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static ImagePairBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot false the root only supplies layout parameters and the caller attaches
        // the view; with true the view is added to root here.
        return (ImagePairBinding) ViewDataBinding.inflateInternal(inflater, 2131493145, root, attachToRoot, component);
    }
}
